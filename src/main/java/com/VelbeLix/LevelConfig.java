package com.VelbeLix;

/**
 * One LevelItem of res/xml/config.xml: the level's index and the name of its xml resource.
 */
public class LevelConfig {
	public int mLevelIndex;
	public String mLevelXML;

	public LevelConfig(int levelIndex, String levelXML)
	{
		mLevelIndex = levelIndex;
		mLevelXML = levelXML;
	}
}
