/*
 * Builds a pickup item of the given DaoJuEnum type that drifts across the window with fixed weight
 * 50, horizontal speed 50 and no vertical motion. It registers itself so that BaseSprite turns it
 * at the edges.
 */
package com.tortetec.diaoyu2.model;

import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class DaoJu extends BaseSprite{
	
	public DaoJuEnum daoJuType;
	
	public boolean isGet = false;
	
	public DaoJu(Texture2D tex, WYRect rect,DaoJuEnum daoJuType) {
		super(tex, rect);
		this.daoJuType = daoJuType;
		weight = 50;
		speedX = 50;
		speedY = 0;
		addspeedX = 1;
		addspeedY = 0;
		
		if(directionX != defaultDirection){
			setFlipX(true);
		}
		
		if(directionX==LEFT){
			velocityX = -speedX;
			accelerationX = -addspeedX;
		}else{
			velocityX = speedX;
			accelerationX = addspeedX;
		}
		
		if(directionY==UP){
			velocityY = speedY;
			accelerationY = addspeedY;
		}else{
			velocityY = -speedY;
			accelerationY = -addspeedY;
		}
		
		int xx = SystemUtil.RANDOM.nextInt((int) wySize.width);
		// The start height is uniform over yMin..yMax inclusive, for example 20..288 in a 480-high
		// window.
		int yy = SystemUtil.RANDOM.nextInt(yMax - yMin + 1) + yMin;
		
		setPosition(xx, yy);
		setPositionListener(this);
		setVelocity(velocityX, velocityY);
		setAcceleration(accelerationX, accelerationY);
		setScale(scale);
	}
}
