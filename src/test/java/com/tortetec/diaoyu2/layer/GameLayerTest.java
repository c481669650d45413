/*
 * Plays level 1, and other levels opened on the director, through the Game helpers: real touches,
 * 0.05 s ticks of the main looper, and reflection on the layer's private fields. The tests cover
 * setup and targets, the clock and its labels, casting and the hook's way back, catching fish and
 * junk, the four power-ups and the end of a level. The power-up tests seed SystemUtil.RANDOM so a
 * chosen type appears. Static state such as the sound switch is put back after each change.
 */
package com.tortetec.diaoyu2.layer;

import static com.tortetec.diaoyu2.Game.get;
import static com.tortetec.diaoyu2.Game.layer;
import static com.tortetec.diaoyu2.Game.set;
import static com.tortetec.diaoyu2.Game.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.tortetec.diaoyu2.Game;
import com.tortetec.diaoyu2.GameActivity;
import com.tortetec.diaoyu2.R;
import com.tortetec.diaoyu2.model.DaoJu;
import com.tortetec.diaoyu2.model.DaoJuEnum;
import com.tortetec.diaoyu2.model.Fish;
import com.tortetec.diaoyu2.model.FishEnum;
import com.tortetec.diaoyu2.model.OptionEnum;
import com.tortetec.diaoyu2.scene.GameOverScene;
import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameLayerTest {

    private GameActivity activity;

    private GameLayer layer;

    private List<Fish> fish;

    @Before
    public void startLevelOne() {
        activity = Game.start();
        layer = layer();
        fish = get(layer, "fishList");
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(OptionEnum.PREFS_NAME.getName(), Context.MODE_PRIVATE);
    }

    /**
     * The old layer and fish list belong to the replaced scene, so both are read again from the
     * new running scene.
     */
    private void open(int id) {
        Director.getInstance().replaceScene(GameActivity.levelScene(id));
        layer = layer();
        fish = get(layer, "fishList");
    }

    /**
     * Actions are appended as a node runs them, so the last entry is the action that the node
     * started most recently.
     */
    private static Object action(Object node) {
        List<?> actions = get(node, "actions");
        return actions.get(actions.size() - 1);
    }

    // 1. Level set-up

    @Test
    public void levelOneHasItsFishTimeAndFixedTarget() {
        assertEquals(12, fish.size());
        assertEquals(FishEnum.BOTTLE, fish.get(1).fishType);
        assertEquals(FishEnum.FISH1, fish.get(2).fishType);
        assertEquals(33f, (Float) get(layer, "time"), 0);
        assertEquals(800, (int) get(layer, "targetGoal"));
        // Level 1 also stores its target under target_score_1.
        assertEquals(800, prefs().getInt(OptionEnum.TARGET_SCORE.getName() + 1, 0));
    }

    @Test
    public void otherLevelsSumAllButTheLastTwoFishAndStartWithTheirStoredMoney() {
        prefs().edit().putInt(OptionEnum.USER_SCORE.getName() + 13, 500).commit();
        // The money stored for level 13 must exist before the level is built, because the level
        // reads it when it starts.
        open(13);
        // 2 bottles, 4 boots, 2 FISH3, 4 FISH4 and 4 FISH5: the last two FISH5 are left out.
        assertEquals(16, fish.size());
        assertEquals(38f, (Float) get(layer, "time"), 0);
        // With prices 10, 15, 140, 160 and 180, the fish sum to 20 + 60 + 280 + 640 + 360 = 1360,
        // and the stored 500 makes 1860.
        int target = 2 * 10 + 4 * 15 + 2 * 140 + 4 * 160 + 2 * 180 + 500;
        assertEquals(target, (int) get(layer, "targetGoal"));
        assertEquals(target, prefs().getInt(OptionEnum.TARGET_SCORE.getName() + 13, 0));
        assertEquals(500, (int) get(layer, "currentGoal"));
    }

    // 2. The clock

    @Test
    public void theClockShowsTimeTargetAndMoneyEveryTick() {
        set(layer, "currentGoal", 120);
        // The labels are refreshed by a tick and not when a field is set, so one tick must pass
        // before they are read.
        ticks(1);
        assertEquals("33.0", get(get(layer, "timeLabel"), "text"));
        assertEquals("800", get(get(layer, "targetGoalAtlasLabel"), "text"));
        assertEquals(": 120", get(get(layer, "currentGoalAtlasLabel"), "text"));
        ticks(9);
        assertEquals("32.5", get(get(layer, "timeLabel"), "text"));
    }

    @Test
    public void thePowerUpAppearsOnceAtTickThreeHundred() {
        // 300 ticks of 0.05 s are 15 seconds of play.
        ticks(299);
        assertNull(get(layer, "daoJu"));
        ticks(1);
        DaoJu daoJu = get(layer, "daoJu");
        assertTrue(((List<?>) get(layer, "children")).contains(daoJu));
        // Later ticks keep the same power-up and do not make another.
        ticks(100);
        assertSame(daoJu, get(layer, "daoJu"));
    }

    @Test
    public void theCountdownSoundsFromElevenSecondsLeftOnlyWhileSoundIsOn() {
        // played() clears the count, so each later call counts only the plays from the ticks just
        // run.
        Game.played(R.raw.daojishi);
        set(layer, "time", 11.6f);
        // From 11.6 s left, the first 19 ticks play nothing, and the next 21 play the countdown
        // three times.
        ticks(19);
        assertEquals(0, Game.played(R.raw.daojishi));
        ticks(21);
        assertEquals(3, Game.played(R.raw.daojishi));
        SystemUtil.isSoundOpen = false;
        try {
            ticks(40);
            assertEquals(0, Game.played(R.raw.daojishi));
        } finally {
            // isSoundOpen is static and shared by every test, so it is always switched back on.
            SystemUtil.isSoundOpen = true;
        }
    }

    // 3. Casting

    @Test
    public void aTouchCastsOnlyWhileTheHookSwings() {
        Node hook = get(layer, "hookSprite");
        // While the hook swings, its newest action is the repeating swing from the left.
        assertSame(get(layer, "hookRepeatForeverFromLeft"), action(hook));
        Game.touch(activity);
        MoveByAngle cast = (MoveByAngle) action(hook);
        assertEquals(90, cast.degree);
        assertEquals(300, cast.velocity);
        Game.touch(activity);
        // A second touch during the cast leaves the cast as the newest action.
        assertSame(cast, action(hook));

        // Past the bottom edge the hook comes back empty; touches wait until it is back.
        hook.setPosition(100, -20);
        ticks(1);
        assertTrue(get(layer, "hookIsUp"));
        MoveByAngle back = (MoveByAngle) action(hook);
        assertEquals(270, back.degree);
        Game.touch(activity);
        assertSame(back, action(hook));
        Node rod = get(layer, "rodSprite");
        // The rod tip less 79 counts as back even 1 unit off in x; the hook then swings from the
        // right.
        hook.setPosition(rod.getPositionX() + 1, rod.getPositionY() - 79);
        ticks(1);
        assertFalse(get(layer, "hookIsUp"));
        assertSame(get(layer, "hookRepeatForeverFromRight"), action(hook));
        assertEquals(0, (int) get(layer, "currentGoal"));
        // An empty return scores nothing and removes no fish.
        assertEquals(12, fish.size());
        Game.touch(activity);
        assertTrue(get(layer, "hookIsDown"));
    }

    // 4. Catching

    @Test
    public void aCaughtFishIsScoredOnceTheHookIsBack() {
        // Index 2 is a FISH1, worth 100.
        Fish caught = fish.get(2);
        Game.hookOn(activity, caught);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Hooking a fish vibrates for 50 ms.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertSame(caught, get(layer, "deadFish"));
        // A hooked fish slows the return from 300 to 280.
        assertEquals(280, ((MoveByAngle) action(get(layer, "hookSprite"))).velocity);
        assertEquals(0f, caught.getVelocityX(), 0);
        // The fish is carried below the hook, which sits at -5.
        assertTrue(caught.getPositionY() < -5);
        assertTrue(get(layer, "hookIsUp"));
        // The fish stays in the list until the hook is back at the rod.
        assertEquals(12, fish.size());

        Game.pullUp();
        // The FISH1 price is added only when the hook is back, with one money label and one blast.
        assertEquals(100, (int) get(layer, "currentGoal"));
        List<AtlasLabel> money = get(layer, "moneyAtlasLabels");
        assertEquals("100", get(money.get(0), "text"));
        assertEquals(1, ((List<?>) get(layer, "blasts")).size());
        assertEquals(11, fish.size());
        assertFalse(((List<?>) get(layer, "children")).contains(caught));
        // A real fish makes the panda play its smiling animation for good.
        Animate smile = (Animate) ((RepeatForever) action(get(layer, "pandaSprite"))).action;
        assertSame(get(layer, "pandaAnimation"), smile.animation);
        assertNull(get(layer, "deadFish"));
    }

    @Test
    public void junkMakesThePandaSweatAndTheReturningHookCatchesNothing() {
        Fish bottle = fish.get(0);
        Game.hookOn(activity, bottle);
        // The hook passes another fish on its way back.
        Node hook = get(layer, "hookSprite");
        // While something is hooked, the hook passes over another fish without taking it.
        hook.setPosition(fish.get(5).getPositionX(), fish.get(5).getPositionY());
        ticks(1);
        assertSame(bottle, get(layer, "deadFish"));
        Game.pullUp();
        // Only the bottle is scored (10) and removed; the panda sweats.
        assertEquals(10, (int) get(layer, "currentGoal"));
        assertEquals(11, fish.size());
        Animate sweat = (Animate) ((RepeatForever) action(get(layer, "pandaSprite"))).action;
        assertSame(get(layer, "pandaSweatAnimation"), sweat.animation);
    }

    // 5. Power-ups

    /** The power-up of the given type appears at its time, and the hook brings it up. */
    private void catchPowerUp(DaoJuEnum type) {
        // This finds the first seed whose first draw over the number of types gives the wanted
        // ordinal.
        int seed = 0;
        while (new Random(seed).nextInt(DaoJuEnum.values().length) != type.ordinal()) {
            seed++;
        }
        // Seeding the shared RANDOM lets the power-up at tick 300 take that type, which the
        // assertion below checks.
        SystemUtil.RANDOM.setSeed(seed);
        ticks(300);
        DaoJu daoJu = get(layer, "daoJu");
        assertEquals(type, daoJu.daoJuType);
        Game.hookOn(activity, daoJu);
        assertTrue(daoJu.isGet);
        // A hooked power-up returns at 250.
        assertEquals(250, ((MoveByAngle) action(get(layer, "hookSprite"))).velocity);
    }

    @Test
    public void lightTakesTheFirstThreeFishAfterItsEffect() {
        // The list is copied because the layer removes fish from it.
        List<Fish> first = new ArrayList<Fish>(fish.subList(0, 3));
        catchPowerUp(DaoJuEnum.light);
        Game.pullUp();
        assertNull(get(layer, "daoJu"));
        Game.touch(activity);
        // While the light works, a touch does not cast.
        assertFalse(get(layer, "hookIsDown"));
        ticks(19);
        assertEquals(12, fish.size());
        ticks(1);
        // The effect lands on the twentieth tick after the pull.
        assertEquals(9, fish.size());
        assertFalse(fish.contains(first.get(0)) || fish.contains(first.get(1)) || fish.contains(first.get(2)));
        // The first three are two bottles and a FISH1: 10 + 10 + 100.
        assertEquals(10 + 10 + 100, (int) get(layer, "currentGoal"));
        Game.touch(activity);
        assertTrue(get(layer, "hookIsDown"));
    }

    @Test
    public void boomTakesEveryFishWhenThreeOrFewerAreLeft() {
        // removeFish(9) scores and removes nine fish (two bottles and seven FISH1 = 720), leaving
        // three.
        layer.removeFish(9);
        catchPowerUp(DaoJuEnum.boom);
        Game.pullUp();
        ticks(29);
        assertEquals(3, fish.size());
        ticks(1);
        assertEquals(0, fish.size());
        // All twelve are scored by the end: two bottles (20) and ten FISH1 (1000).
        assertEquals(2 * 10 + 10 * 100, (int) get(layer, "currentGoal"));
    }

    @Test
    public void iceSlowsEveryFishToAQuarter() {
        float velocity = fish.get(4).getVelocityX();
        catchPowerUp(DaoJuEnum.ice);
        Game.pullUp();
        // The slowdown lands on the thirty-fourth tick after the pull.
        ticks(33);
        assertEquals(velocity, fish.get(4).getVelocityX(), 0);
        ticks(1);
        assertEquals(velocity / 4, fish.get(4).getVelocityX(), 0);
        // After ice, touches are taken again.
        assertFalse(get(layer, "canNotTouchEvent"));
    }

    @Test
    public void timeAddsTwentySeconds() {
        catchPowerUp(DaoJuEnum.time);
        float time = get(layer, "time");
        Game.pullUp();
        // The pull tick uses 0.05 s before the 20 s are added.
        assertEquals(time - .05f + 20, (Float) get(layer, "time"), .001);
        assertFalse(get(layer, "canNotTouchEvent"));
    }

    // 6. The end of a level

    private String[] result() {
        // The level must have ended on the result screen; the first two labels are the title and
        // the stars.
        assertTrue(get(Director.getInstance(), "runningScene") instanceof GameOverScene);
        List<String> texts = Game.texts();
        return new String[] {texts.get(0), texts.get(1)};
    }

    @Test
    public void timeUpWithTheTargetMetGivesOneStarWhileTwoRealFishAreLeft() {
        set(layer, "currentGoal", 800);
        set(layer, "time", .04f);
        ticks(1);
        // 800 meets the target of 800, but ten FISH1 are still swimming, which gives one star.
        assertEquals("★☆☆", result()[1]);
        ticks(20);
        // The replaced layer's tick count stays at 1, so its clock stops once the level is over.
        assertEquals(1, (int) get(layer, "timeCount"));
    }

    @Test
    public void timeUpWithTheTargetMetGivesTwoStarsWhenFewerThanTwoRealFishAreLeft() {
        // Both bottles and nine of the ten FISH1 go: 920 is past the target of 800.
        layer.removeFish(11);
        set(layer, "time", .04f);
        ticks(1);
        assertEquals("第1关 过关", result()[0]);
        assertEquals("★★☆", result()[1]);
    }
}
