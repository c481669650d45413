/*
 * Nine fish kinds plus BOOT and BOTTLE junk, each configured in the Fish constructor switch.
 */
package com.tortetec.diaoyu2.model;

public enum FishEnum{
	FISH1,
	FISH2,
	FISH3,
	FISH4,
	FISH5,
	FISH6,
	FISH7,
	FISH8,
	FISH9,
	BOOT,
	BOTTLE,
}
