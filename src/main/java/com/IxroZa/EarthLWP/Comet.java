/*
 * A falling comet whose velocity is fixed at construction from a random speed and the shared
 * cometdirection setting, then added to its position on each update call.
 */
package com.IxroZa.EarthLWP;

import com.bravo.soft.tools.DynamicGameObject;

import java.util.Random;

public class Comet extends DynamicGameObject {
    public static float speedX = 6f;
    public static float speedY = 10f;
    public static boolean bubbleState = true;
    public static int width = 128, height = 128;
    Random rand = new Random();
    public float stateTime = 0;
    int size = 0;
    public Comet(float x, float y, float width, float height) {
        super(x, y, width, height);
        size = rand.nextInt(3);
        this.position.x = x;
        this.position.y = y;
        // getRandom(6, 10) gives a value in [6, 11); for example, vx = 8 gives (9, -8) for "Left"
        // and (-9, -8) otherwise.
        float vx = getRandom(speedX, speedY);
        // comets always fall downwards, horizontally towards the configured side
        if(GalexyLWP.cometdirection.equals("Left")){
            velocity.set((1+vx), vx * -1);
        }else{
            velocity.set((1+vx) * -1, vx * -1);
        }
    }

    /**
     * deltaTime is ignored, so the comet moves one fixed step per call.
     */
    public void update(float deltaTime) {
        position.add(velocity.x, velocity.y);
    }
    float getRandom(float start, float end) {
        return (float) (Math.random() * (end - start + 1) + start);
    }
}
