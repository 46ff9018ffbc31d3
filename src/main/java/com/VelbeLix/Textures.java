/*
 * Keeps one GL texture name per index, all made in the constructor, so indices run from 0 to total
 * less 1; LoadTexture fills an index from a drawable and BindTexture makes it current.
 */
package com.VelbeLix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL texture names by texture index, as config.xml numbers them.
 */
public class Textures {
	private int[] mTextureNames;

	public Textures(GL10 gl, int total)
	{
		mTextureNames = new int[total];
		gl.glGenTextures(total, mTextureNames, 0);
	}

	/**
	 * Binds first so that texImage2D fills this index, with linear filtering; GL keeps its own
	 * copy, so the bitmap can be recycled afterwards.
	 */
	public void LoadTexture(int index, int resource, Context context, GL10 gl)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
		BindTexture(gl, index);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public void BindTexture(GL10 gl, int index)
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureNames[index]);
	}
}
