package com.VelbeLix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU, not a renderer: a GL10 that draws nothing. It hands out texture names for
 * glGenTextures and records each quad that glDrawArrays draws: its texture index, and its centre
 * and size under the translate, scale and rotate (about z) in force. Names are handed out from 1
 * in order, and the game makes all of them in one call, so a texture's index is its name less 1.
 */
public class GL10Stub implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	/** Each quad: texture index, centre x, centre y, width, height. */
	public final List<float[]> quads = new ArrayList<float[]>();
	// x' = m[0] x + m[2] y + m[4], y' = m[1] x + m[3] y + m[5]
	private float[] m = { 1, 0, 0, 1, 0, 0 };
	private final Deque<float[]> stack = new ArrayDeque<float[]>();
	private int nextName = 1, bound = 0;

	public Object invoke(Object proxy, Method method, Object[] a)
	{
		switch (method.getName())
		{
		case "glGenTextures":
			for ( int i = 0; i < (Integer) a[0]; i++ )
				((int[]) a[1])[(Integer) a[2] + i] = nextName++;
			break;
		case "glBindTexture": bound = (Integer) a[1]; break;
		case "glLoadIdentity": m = new float[] { 1, 0, 0, 1, 0, 0 }; break;
		case "glPushMatrix": stack.push(m.clone()); break;
		case "glPopMatrix": m = stack.pop(); break;
		case "glTranslatef":
			m[4] += m[0] * (Float) a[0] + m[2] * (Float) a[1];
			m[5] += m[1] * (Float) a[0] + m[3] * (Float) a[1];
			break;
		case "glScalef":
			m = new float[] { m[0] * (Float) a[0], m[1] * (Float) a[0], m[2] * (Float) a[1], m[3] * (Float) a[1], m[4], m[5] };
			break;
		case "glRotatef":
			float c = (float) Math.cos(Math.toRadians((Float) a[0])), s = (float) Math.sin(Math.toRadians((Float) a[0]));
			m = new float[] { c * m[0] + s * m[2], c * m[1] + s * m[3], c * m[2] - s * m[0], c * m[3] - s * m[1], m[4], m[5] };
			break;
		case "glDrawArrays":
			quads.add(new float[] { bound - 1, m[4], m[5], (float) Math.hypot(m[0], m[1]), (float) Math.hypot(m[2], m[3]) });
			break;
		}
		return null;
	}
}
