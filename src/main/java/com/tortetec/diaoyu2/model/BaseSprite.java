/*
 * Base for moving sprites. The constructors call init, which records the window size, picks a
 * random horizontal and vertical direction and sets the vertical band yMin..yMax. Subclasses then
 * set the speeds and start the motion. Once a subclass registers this object as position listener,
 * onPositionChanged keeps the sprite in play. It reverses velocity and acceleration whenever the
 * sprite drifts out of the band or more than 50 pixels beyond either side of the window, and it
 * sets the horizontal flip relative to defaultDirection.
 */
package com.tortetec.diaoyu2.model;

import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class BaseSprite extends Sprite implements Node.IPositionListener{
	
	/**
	 * LEFT and UP share the value 0, and RIGHT and DOWN share 1, so nextInt(2) in init yields a
	 * valid direction for either axis.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UP = 0;
	public static final int DOWN = 1;
	
	protected Float scale = .35f;
	
	/**
	 * 游戏窗体大小
	 */
	protected WYSize wySize;

	/**
	 * Y轴移动的上限
	 */
	protected int yMax;

	/**
	 * Y轴移动的下限
	 */
	protected int yMin;

	/**
	 * 物品权重
	 */
	public int weight = 0;

	/**
	 * 默认方向
	 */
	public int defaultDirection = LEFT;

	/**
	 * 当前方向
	 */
	public int directionX = LEFT;// 0:向左;1:向右;

	/**
	 * 当前方向
	 */
	public int directionY = UP;// 0:向上;1:向下;

	/**
	 * X轴初速度
	 */
	protected int speedX = 0;

	/**
	 * Y轴初速度
	 */
	protected int speedY = 0;

	/**
	 * X轴加速度
	 */
	protected int addspeedX = 0;

	/**
	 * Y轴加速度
	 */
	protected int addspeedY = 0;

	/**
	 * X轴速度
	 */
	protected int velocityX = 0;

	/**
	 * Y轴速度
	 */
	protected int velocityY = 0;

	/**
	 * X轴加速度
	 */
	protected int accelerationX = 0;

	/**
	 * Y轴加速度
	 */
	protected int accelerationY = 0;

	/**
	 * 通过texture创建一个对象
	 * 
	 * @param tex
	 */
	protected BaseSprite(Texture2D tex) {
		super(tex);
		init();
	}

	/**
	 * 通过texture和rect创建一个对象
	 * 
	 * @param tex
	 * @param rect
	 */
	protected BaseSprite(Texture2D tex, WYRect rect) {
		super(tex, rect);
		init();
	}
	
	public void init(){
		// 取得窗口大小
		wySize = Director.getInstance().getWindowSize();
		// 随机生成方向
		directionX = SystemUtil.RANDOM.nextInt(2);
		directionY = SystemUtil.RANDOM.nextInt(2);
		
		// The band top is the height minus 40 percent of it, each part truncated separately; for a
		// 480-high window that is 480 - 192 = 288, with the bottom fixed at 20.
		yMax = Float.valueOf(wySize.height).intValue()
				- Float.valueOf(wySize.height * .4f).intValue();
		yMin = 20;
	}

	/**
	 * 当位置改变时，执行方法
	 */
	@Override
	public void onPositionChanged(int nodePointer) {
		Node node = Node.from(nodePointer);
		float xx = node.getPositionX();
		float yy = node.getPositionY();
		// The sprite turns only once it is 50 pixels past an edge, so it leaves view before coming
		// back; between the limits its velocity is left untouched.
		if (xx > wySize.width + 50) {
			// 向左移
			node.setVelocityX(-speedX);
			node.setAccelerationX(-addspeedX);
			directionX = LEFT;
			// The image stays unflipped when the new direction equals the one the art faces by
			// default.
			if (defaultDirection == LEFT) {
				// 默认方向是向左
				setFlipX(false);
			} else {
				setFlipX(true);
			}
		} else {
			if (xx < -50) {
				// 向右移
				node.setVelocityX(speedX);
				node.setAccelerationX(addspeedX);
				directionX = RIGHT;
				if (defaultDirection == RIGHT) {
					// 默认方向是向右
					setFlipX(false);
				} else {
					setFlipX(true);
				}
			}
		}

		if (yy > yMax) {
			// 向下移
			node.setVelocityY(-speedY);
			node.setAccelerationY(-addspeedY);
			directionY = DOWN;
		} else {
			if (yy < yMin) {
				// 向上移
				node.setVelocityY(speedY);
				node.setAccelerationY(addspeedY);
				directionY = UP;
			}
		}
	}
}
