/*
 * Starts the game as a user would and checks the first moments of level 1. It checks the activity
 * registration, the twelve fish added as children of the layer, the clock after one second and the
 * cast that follows a touch.
 */
package com.tortetec.diaoyu2;

import static com.tortetec.diaoyu2.Game.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortetec.diaoyu2.layer.GameLayer;
import com.tortetec.diaoyu2.model.Fish;
import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.actions.MoveByAngle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startsLevelOneAndCastsOnATouch() {
        GameActivity activity = Game.start();
        GameLayer layer = Game.layer();
        assertEquals(activity, SystemUtil.activity);
        List<Fish> fish = get(layer, "fishList");
        assertEquals(12, fish.size());
        assertTrue(((List<?>) get(layer, "children")).containsAll(fish));

        // Twenty ticks of 0.05 s are one second, so the 33 s clock of level 1 reads 32.0.
        Game.ticks(20);
        assertEquals("32.0", get(get(layer, "timeLabel"), "text"));

        Game.touch(activity);
        assertTrue(get(layer, "hookIsDown"));
        List<?> hookActions = get(get(layer, "hookSprite"), "actions");
        // The cast runs the hook at velocity 300.
        assertEquals(300, ((MoveByAngle) hookActions.get(0)).velocity);
    }
}
