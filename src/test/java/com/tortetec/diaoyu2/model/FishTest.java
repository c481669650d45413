/*
 * Adds fish of each type to a running level 1 and checks the values each type carries. These are
 * its price, its weight and the height band it swims in. It also checks where a fish appears and
 * how it turns when set past the screen edges. It then checks that slow cuts velocity and
 * acceleration to a quarter. Fish setters run the edge check, so setting a position is enough to
 * turn a fish.
 */
package com.tortetec.diaoyu2.model;

import static com.tortetec.diaoyu2.Game.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortetec.diaoyu2.Game;
import com.tortetec.diaoyu2.layer.GameLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FishTest {

    private GameLayer layer;

    private WYSize size;

    @Before
    public void startTheGame() {
        Game.start();
        layer = Game.layer();
        size = Director.getInstance().getWindowSize();
    }

    /** A fish of the given type, added to the level as the level adds its own. */
    private Fish add(FishEnum type) {
        // addFish(1, type) adds one fish of the type, which ends up last in fishList.
        layer.addFish(1, type);
        List<Fish> fish = get(layer, "fishList");
        return fish.get(fish.size() - 1);
    }

    private int below(float part) {
        // below(part) is the y of the line at that share of the height from the top. With a height
        // of 480 and part .4, that gives 480 - 192 = 288.
        return (int) size.height - (int) (size.height * part);
    }

    @Test
    public void eachTypeHasItsPriceWeightAndBand() {
        // Each row holds type, price, weight, yMin and yMax. Fish swim from y 20, and junk stays
        // between below(.6) and below(.4).
        Object[][] types = {
                {FishEnum.FISH1, 100, 20, 20, below(.4f)}, {FishEnum.FISH2, 120, 40, 20, below(.4f)},
                {FishEnum.FISH3, 140, 60, 20, below(.4f)}, {FishEnum.FISH4, 160, 100, 20, below(.4f)},
                {FishEnum.FISH5, 180, 150, 20, below(.5f)}, {FishEnum.FISH6, 200, 150, 20, below(.5f)},
                {FishEnum.FISH7, 220, 250, 20, below(.5f)}, {FishEnum.FISH8, 240, 230, 20, below(.6f)},
                {FishEnum.FISH9, 260, 250, 20, below(.6f)},
                {FishEnum.BOOT, 15, 15, below(.6f), below(.4f)},
                {FishEnum.BOTTLE, 10, 10, below(.6f), below(.4f)}};
        for (Object[] type : types) {
            Fish fish = add((FishEnum) type[0]);
            String name = type[0].toString();
            assertEquals(name, type[1], fish.price);
            assertEquals(name, type[2], fish.weight);
            assertEquals(name, type[3], get(fish, "yMin"));
            assertEquals(name, type[4], get(fish, "yMax"));
            // A new fish starts inside its band and within the screen width.
            assertTrue(name, fish.getPositionY() >= (Integer) type[3] && fish.getPositionY() <= (Integer) type[4]);
            assertTrue(name, fish.getPositionX() >= 0 && fish.getPositionX() < size.width);
        }
    }

    @Test
    public void aFishTurnsPastTheEdgesAndFacesTheWayItMoves() {
        // FISH2 faces right by default: 70 and 20 a second, accelerating by 1.
        Fish fish = add(FishEnum.FISH2);
        int yMax = get(fish, "yMax");
        // More than 50 past the right edge and 1 above yMax turns the fish left and down. The sign
        // change also flips its image.
        fish.setPosition(size.width + 51, yMax + 1);
        assertEquals(-70, fish.getVelocityX(), 0);
        assertEquals(-1, fish.getAccelerationX(), 0);
        assertEquals(BaseSprite.LEFT, fish.directionX);
        assertTrue(get(fish, "flipX"));
        assertEquals(-20, fish.getVelocityY(), 0);
        assertEquals(-1, fish.getAccelerationY(), 0);
        assertEquals(BaseSprite.DOWN, fish.directionY);

        // On the edges themselves nothing changes.
        fish.setPosition(size.width + 50, yMax);
        assertEquals(-70, fish.getVelocityX(), 0);
        assertEquals(-20, fish.getVelocityY(), 0);

        // 51 past the left edge and one below yMin 20 turns the fish right and up.
        fish.setPosition(-51, 19);
        assertEquals(70, fish.getVelocityX(), 0);
        assertEquals(BaseSprite.RIGHT, fish.directionX);
        assertFalse(get(fish, "flipX"));
        assertEquals(20, fish.getVelocityY(), 0);
        assertEquals(BaseSprite.UP, fish.directionY);

        // FISH1 faces left by default, so it is flipped when it moves right.
        Fish left = add(FishEnum.FISH1);
        left.setPosition(-51, 100);
        assertTrue(get(left, "flipX"));
        left.setPosition(size.width + 51, 100);
        assertFalse(get(left, "flipX"));
    }

    @Test
    public void slowQuartersVelocityAndAcceleration() {
        Fish fish = add(FishEnum.FISH4);
        // The fish is first turned left and down so that the quartered values are negative. Its
        // speeds of 100 and 50 and its accelerations of 50 become 25, 12.5 and 12.5.
        fish.setPosition(size.width + 51, (Integer) get(fish, "yMax") + 1);
        fish.slow();
        assertEquals(-25, fish.getVelocityX(), 0);
        assertEquals(-12.5, fish.getVelocityY(), 0);
        assertEquals(-12.5, fish.getAccelerationX(), 0);
        assertEquals(-12.5, fish.getAccelerationY(), 0);
    }
}
