/*
 * Starts the game: it creates the engine's GL view, makes it the screen, binds the director to it
 * and runs level 1. levelScene builds the one-layer scene that is also used to move between levels
 * after a result screen.
 */
package com.tortetec.diaoyu2;

import android.app.Activity;
import android.os.Bundle;

import com.tortetec.diaoyu2.layer.GameLayer;
import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * 游戏入口:显示引擎的视图，从第1关开始
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any scene is built, so code that reads SystemUtil.activity already finds this
		// activity while level 1 is being created.
		SystemUtil.activity = this;
		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);
		Director.getInstance().attachInView(view);
		Director.getInstance().runWithScene(levelScene(1));
	}

	/**
	 * The scene of level id: the level screen alone.
	 */
	public static Scene levelScene(int id) {
		Scene scene = new Scene();
		scene.addChild(new GameLayer(id));
		return scene;
	}
}
