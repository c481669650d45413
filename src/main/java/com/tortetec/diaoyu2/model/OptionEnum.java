package com.tortetec.diaoyu2.model;

/**
 * Names in the game's preferences: the file itself, and the key prefixes to which the level id
 * is appended.
 */
public enum OptionEnum{
	PREFS_NAME("diaoyu2"),
	USER_SCORE("user_score_"),
	TARGET_SCORE("target_score_");

	private final String name;

	OptionEnum(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
