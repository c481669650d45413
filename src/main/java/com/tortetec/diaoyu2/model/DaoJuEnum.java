package com.tortetec.diaoyu2.model;

/**
 * Kinds of power-up carried by a DaoJu item.
 */
public enum DaoJuEnum{
	light,//螢火虫
	ice,//冰冻
	time,//时间
	boom,//炸弹
}
