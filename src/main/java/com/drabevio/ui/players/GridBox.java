/*
 * Holds a mutable screen position and an integer tag set at construction; only the coordinates
 * have accessors, so the tag is read through package access.
 */
package com.drabevio.ui.players;

public class GridBox {
    float posX;
    float posY;
    Integer tag;

    public GridBox(float posX, float posY, int currentBoxNumber) {
        this.posX = posX;
        this.posY = posY;
        tag = currentBoxNumber;
    }

    public float getX() {
        return posX;
    }

    public void setX(float posX) {
        this.posX = posX;
    }

    public float getY() {
        return posY;
    }

    public void setY(float posY) {
        this.posY = posY;
    }
}
