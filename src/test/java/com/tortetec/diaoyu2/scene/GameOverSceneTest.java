/*
 * Plays level 1 to its end and drives the result screen with real touches. The tests check the
 * texts shown, the money stored in the preferences for the next level, and which level a touch
 * opens. They cover a pass, a failure one short of the target, and a pass on the last level, which
 * wraps to level 1.
 */
package com.tortetec.diaoyu2.scene;

import static com.tortetec.diaoyu2.Game.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortetec.diaoyu2.Game;
import com.tortetec.diaoyu2.GameActivity;
import com.tortetec.diaoyu2.layer.GameLayer;
import com.tortetec.diaoyu2.model.OptionEnum;
import com.wiyun.engine.nodes.Director;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameOverSceneTest {

    private GameActivity activity;

    private SharedPreferences prefs;

    @Before
    public void startLevelOne() {
        activity = Game.start();
        prefs = activity.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);
    }

    @Test
    public void aPassedLevelLeadsToTheNextWithItsMoney() {
        // Every fish of level 1 goes at once, 2 bottles and 10 FISH1: the level ends on the next
        // tick with 3 stars.
        Game.layer().removeFish(12);
        // With no fish left, the level ends on the very next tick.
        Game.ticks(1);
        assertEquals(Arrays.asList("第1关 过关", "★★★", "金额: 1020"), Game.texts());
        // The money is stored under level 2, the level that starts with it.
        assertEquals(1020, prefs.getInt(OptionEnum.USER_SCORE.getName() + 2, 0));

        Game.touch(activity);
        GameLayer next = Game.layer();
        assertEquals(2, (int) get(next, "id"));
        Game.ticks(1);
        assertEquals(": 1020", get(get(next, "currentGoalAtlasLabel"), "text"));
        // Level 2 holds 2 boots and 8 FISH1, which sum to 830; adding the 1020 it starts with
        // gives 1850.
        assertEquals(2 * 15 + 8 * 100 + 1020, (int) get(next, "targetGoal"));
    }

    @Test
    public void aFailedLevelIsPlayedAgainAndStoresNothing() {
        // One short of the target when the clock runs out.
        Game.set(Game.layer(), "currentGoal", 799);
        // 680 ticks are 34 s, which is past the 33 s clock of level 1.
        Game.ticks(34 * 20);
        assertEquals(Arrays.asList("第1关 失败", "☆☆☆", "金额: 799"), Game.texts());
        // A failure writes nothing for the next level.
        assertFalse(prefs.contains(OptionEnum.USER_SCORE.getName() + 2));
        Game.touch(activity);
        assertEquals(1, (int) get(Game.layer(), "id"));
    }

    @Test
    public void passingTheLastLevelStartsOverAtLevelOne() {
        // The result scene is built directly for the last level, with no play needed.
        Director.getInstance().replaceScene(new GameOverScene(40, true, 3, 9000));
        Game.touch(activity);
        assertEquals(1, (int) get(Game.layer(), "id"));
        // The money of level 40 is stored under key 41, even though the touch opens level 1.
        assertEquals(9000, prefs.getInt(OptionEnum.USER_SCORE.getName() + 41, 0));
    }
}
