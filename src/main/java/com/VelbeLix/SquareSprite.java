package com.VelbeLix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A unit quad centred on the origin, drawn with any texture of a Textures. The translate, scale
 * and rotate in force place and size it.
 */
public class SquareSprite {
	private Textures mTextures;
	private FloatBuffer mVertexBuffer, mTextureBuffer;

	public SquareSprite(Textures textures)
	{
		mTextures = textures;
		// Triangle strip: bottom left, bottom right, top left, top right. The image's top row
		// goes on top, since y counts up.
		mVertexBuffer = MakeBuffer(new float[] { -0.5f, -0.5f, 0, 0.5f, -0.5f, 0, -0.5f, 0.5f, 0, 0.5f, 0.5f, 0 });
		mTextureBuffer = MakeBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}

	private static FloatBuffer MakeBuffer(float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public void draw(GL10 gl, int textureIndex)
	{
		mTextures.BindTexture(gl, textureIndex);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Draws the quad moved by (x, y, z), in its own units: (0, 0.5, 0) puts its lower edge on the
	 * origin.
	 */
	public void drawSpecial(GL10 gl, int textureIndex, float x, float y, float z)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		draw(gl, textureIndex);
		gl.glPopMatrix();
	}
}
