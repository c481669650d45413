/*
 * Creates a fish or a piece of junk whose price, weight, speeds, scale, vertical band and looping
 * animation depend on its FishEnum type. The BaseSprite constructor runs init first, so the switch
 * can override the yMax or yMin computed there. The shared code after the switch turns the random
 * directions into signed velocity and acceleration, picks a random start point inside the band and
 * starts the motion. The nine animations are static and built once, so every Fish of a type shares
 * one Animation.
 */
package com.tortetec.diaoyu2.model;

import com.tortetec.diaoyu2.R;
import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.opengl.Texture2D;

public class Fish extends BaseSprite {

	/**
	 * 鱼动画
	 */
	private static Animation fish1Animation;
	private static Animation fish2Animation;
	private static Animation fish3Animation;
	private static Animation fish4Animation;
	private static Animation fish5Animation;
	private static Animation fish6Animation;
	private static Animation fish7Animation;
	private static Animation fish8Animation;
	private static Animation fish9Animation;
	static {
		// Runs when the class is first loaded, before any constructor needs the animations.
		initAnimation();
	}

	/**
	 * 
	 * 鱼类型
	 */
	public FishEnum fishType;

	/**
	 * 鱼价格
	 */
	public int price;

	/**
	 * 通过鱼类型和texture创建一个Fish对象
	 * 
	 * @param fishType
	 * @param fishTexture2D
	 */
	public Fish(FishEnum fishType,Texture2D fishTexture2D) {
		super(fishTexture2D);
		this.fishType = fishType;

		// Fields that a case does not set keep their BaseSprite values, such as scale 0.35 and the
		// band from init.
		switch (fishType) {
		case FISH1: {
			price = 100;
			weight = 20;
			speedX = 50;
			speedY = 0;
			addspeedX = 1;
			addspeedY = 0;
			defaultDirection = LEFT;
			repeatForeverAnimation(fish1Animation);
			break;
		}
		case FISH2: {
			price = 120;
			weight = 40;
			scale = .3f;
			speedX = 70;
			speedY = 20;
			addspeedX = 1;
			addspeedY = 1;
			defaultDirection = RIGHT;
			repeatForeverAnimation(fish2Animation);
			break;
		}
		case FISH3: {
			price = 140;
			weight = 60;
			speedX = 100;
			speedY = 0;
			addspeedX = 50;
			addspeedY = 0;
			defaultDirection = RIGHT;
			repeatForeverAnimation(fish3Animation);
			break;
		}
		case FISH4: {
			price = 160;
			weight = 100;
			speedX = 100;
			speedY = 50;
			addspeedX = 50;
			addspeedY = 50;
			defaultDirection = LEFT;
			repeatForeverAnimation(fish4Animation);
			break;
		}
		case FISH5: {
			scale = .3f;
			price = 180;
			weight = 150;
			speedX = 100;
			speedY = 100;
			addspeedX = 100;
			addspeedY = 100;
			defaultDirection = RIGHT;
			// The fast types FISH5 to FISH9 get a lower band top: in a 480-high window it is 480 -
			// 240 = 240 here and 480 - 288 = 192 for FISH8 and FISH9, down from 288.
			yMax = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .5f).intValue();
			repeatForeverAnimation(fish5Animation);
			break;
		}
		case FISH6: {
			scale = .3f;
			price = 200;
			weight = 150;
			speedX = 200;
			speedY = 0;
			addspeedX = 200;
			addspeedY = 0;
			defaultDirection = LEFT;
			yMax = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .5f).intValue();
			repeatForeverAnimation(fish6Animation);
			break;
		}
		case FISH7: {
			scale = .3f;
			price = 220;
			weight = 250;
			speedX = 80;
			speedY = 30;
			addspeedX = 50;
			addspeedY = 50;
			defaultDirection = LEFT;
			yMax = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .5f).intValue();
			repeatForeverAnimation(fish7Animation);
			break;
		}
		case FISH8: {
			scale = .27f;
			price = 240;
			weight = 230;
			speedX = 170;
			speedY = 40;
			addspeedX = 1;
			addspeedY = 1;
			defaultDirection = RIGHT;
			yMax = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .6f).intValue();
			repeatForeverAnimation(fish8Animation);
			break;
		}
		case FISH9: {
			scale = .27f;
			price = 260;
			weight = 250;
			speedX = 200;
			speedY = 50;
			addspeedX = 100;
			addspeedY = 50;
			defaultDirection = LEFT;
			yMax = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .6f).intValue();
			repeatForeverAnimation(fish9Animation);
			break;
		}
		case BOOT: {
			price = 15;
			weight = 15;
			speedX = 10;
			speedY = 0;
			addspeedX = 1;
			addspeedY = 0;
			defaultDirection = RIGHT;
			scale = .90f;
			// Junk raises the band bottom instead: 480 - 288 = 192, so with the default top of 288
			// it starts between 192 and 288. BOOT and BOTTLE start no animation.
			yMin = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .6f).intValue();
			break;
		}
		case BOTTLE: {
			price = 10;
			weight = 10;
			speedX = 10;
			speedY = 0;
			addspeedX = 1;
			addspeedY = 0;
			defaultDirection = RIGHT;
			scale = .90f;
			yMin = Float.valueOf(wySize.height).intValue()
					- Float.valueOf(wySize.height * .6f).intValue();
			break;
		}
		// Every FishEnum constant has a case, so no current value reaches this branch.
		default:
			break;
		}

		// scale, defaultDirection and the band must be final before this point, because the flip,
		// the start position and setScale all read them.
		if(directionX != defaultDirection){
			setFlipX(true);
		}
		
		// Speeds are magnitudes and the sign comes from the direction; for example, FISH3 heading
		// LEFT gets velocity -100 and acceleration -50.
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
		// This requires yMax >= yMin, because Random.nextInt rejects a bound below 1.
		int yy = SystemUtil.RANDOM.nextInt(yMax - yMin + 1) + yMin;
		
		setPosition(xx, yy);
		setVelocity(velocityX, velocityY);
		setAcceleration(accelerationX, accelerationY);
		setScale(scale);
		// Registering makes BaseSprite.onPositionChanged reverse the fish at the window and band
		// edges.
		setPositionListener(this);
	}

	/**
	 * Wraps the frames in an Animate action and that action in RepeatForever, so the frame cycle
	 * loops for as long as the sprite runs it.
	 */
	public void repeatForeverAnimation(Animation animation) {
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		runAction((RepeatForever) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * Each animation is created only while its field is null, so repeated calls keep the existing
	 * objects; each one uses four drawable frames.
	 */
	public static void initAnimation() {
		if (fish1Animation == null) {
			fish1Animation = new Animation(1, .3f, new int[] {
					R.drawable.fish1_0, R.drawable.fish1_1, R.drawable.fish1_2,
					R.drawable.fish1_3 });
		}
		if (fish2Animation == null) {
			fish2Animation = new Animation(2, .3f, new int[] {
					R.drawable.fish2_0, R.drawable.fish2_1, R.drawable.fish2_2,
					R.drawable.fish2_3 });
		}
		if (fish3Animation == null) {
			fish3Animation = new Animation(3, .3f, new int[] {
					R.drawable.fish3_0, R.drawable.fish3_1, R.drawable.fish3_2,
					R.drawable.fish3_3 });
		}
		if (fish4Animation == null) {
			fish4Animation = new Animation(4, .3f, new int[] {
					R.drawable.fish4_0, R.drawable.fish4_1, R.drawable.fish4_2,
					R.drawable.fish4_3 });
		}
		if (fish5Animation == null) {
			fish5Animation = new Animation(5, .3f, new int[] {
					R.drawable.fish5_0, R.drawable.fish5_1, R.drawable.fish5_2,
					R.drawable.fish5_3 });
		}
		if (fish6Animation == null) {
			fish6Animation = new Animation(6, .3f, new int[] {
					R.drawable.fish6_0, R.drawable.fish6_1, R.drawable.fish6_2,
					R.drawable.fish6_3 });
		}
		if (fish7Animation == null) {
			fish7Animation = new Animation(7, .3f, new int[] {
					R.drawable.fish7_0, R.drawable.fish7_1, R.drawable.fish7_2,
					R.drawable.fish7_3 });
		}
		if (fish8Animation == null) {
			fish8Animation = new Animation(8, .3f, new int[] {
					R.drawable.fish8_0, R.drawable.fish8_1, R.drawable.fish8_2,
					R.drawable.fish8_3 });
		}
		if (fish9Animation == null) {
			fish9Animation = new Animation(9, .3f, new int[] {
					R.drawable.fish9_0, R.drawable.fish9_1, R.drawable.fish9_2,
					R.drawable.fish9_3 });
		}
	}
	
	/**
	 * 设置减速
	 */
	public void slow(){
		// Divides the current engine velocity and acceleration by four, so -200 becomes -50. Each
		// call compounds, and two calls leave one sixteenth. onPositionChanged restores the full
		// speedX or speedY the next time the sprite turns at an edge.
		setVelocity(getVelocityX()/4, getVelocityY()/4);
		setAcceleration(getAccelerationX()/4, getAccelerationY()/4);
	}
}
