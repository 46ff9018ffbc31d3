package com.VelbeLix;

/**
 * Static pieces never move, Dynamic ones must stay on screen and Remove ones are tapped away.
 */
public enum TypePhysicsDBObject
{
	Static,
	Dynamic,
	Remove
}
