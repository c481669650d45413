package com.tortetec.diaoyu2.model;

/**
 * Phases of a round. This enum enforces no order of transitions.
 */
public enum GameState{
	/**
	 * 游戏准备状态
	 */
	READY,
	
	/**
	 * 游戏运行状态
	 */
	RUN,
	
	/**
	 * 游戏暂停状态
	 */
	PAUSE,
	
	/**
	 * 游戏停止状态，但获得结果
	 */
	STOP,
}
