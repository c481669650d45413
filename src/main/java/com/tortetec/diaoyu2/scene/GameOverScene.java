/*
 * Shows the result of a finished level and picks the level to play next. On success the final
 * money is saved first, so the next level can start with it. Three labels are drawn: the level and
 * its outcome, a row of stars and the money. A full-screen touch then replaces the running scene
 * with the chosen level, built by GameActivity.levelScene.
 */
package com.tortetec.diaoyu2.scene;

import android.content.Context;
import android.view.MotionEvent;

import com.tortetec.diaoyu2.GameActivity;
import com.tortetec.diaoyu2.model.OptionEnum;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYSize;

/**
 * 关卡结束场景:显示结果，点击进入下一关或重玩本关
 */
public class GameOverScene extends Scene {

    //关卡总数
    private static final int GATE_COUNT = 40;

    /**
     * On success the score is stored as the money that level id + 1 starts with. A touch then
     * opens level id + 1, or level 1 after the last level; after a failure it opens level id
     * again.
     */
    public GameOverScene(int id, boolean success, int star, int score) {
        // commit writes synchronously, so the value is stored before any touch can open the next
        // level and make it read user_score_(id + 1).
        if (success) {
            Director.getInstance().getContext()
                    .getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE).edit()
                    .putInt(OptionEnum.USER_SCORE.getName() + (id + 1), score).commit();
        }
        // A pass on level 5 gives 5 % 40 + 1 = 6, and a pass on level 40 wraps to 40 % 40 + 1 = 1.
        // A failure keeps id.
        final int next = success ? id % GATE_COUNT + 1 : id;
        Layer layer = new Layer() {
            @Override
            public boolean wyTouchesBegan(MotionEvent event) {
                Director.getInstance().replaceScene(GameActivity.levelScene(next));
                // Returning true consumes the touch, and each touch starts a fresh level scene.
                return true;
            }
        };
        layer.setTouchEnabled(true);
        WYSize wySize = Director.getInstance().getWindowSize();
        StringBuilder stars = new StringBuilder();
        // star counts filled stars out of three: 2 gives ★★☆, 0 or less gives ☆☆☆, and 3 or more
        // gives ★★★.
        for (int i = 0; i < 3; i++) {
            stars.append(i < star ? "★" : "☆");
        }
        String[] lines = {"第" + id + "关 " + (success ? "过关" : "失败"), stars.toString(),
                "金额: " + score};
        for (int i = 0; i < lines.length; i++) {
            Label label = Label.make(lines[i], 20);
            label.autoRelease();
            // The lines stack downward 40 units apart from two thirds of the window height,
            // centred horizontally.
            label.setPosition(wySize.width / 2, wySize.height / 3 * 2 - i * 40);
            layer.addChild(label);
        }
        addChild(layer);
    }
}
