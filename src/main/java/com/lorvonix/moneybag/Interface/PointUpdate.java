/*
 * One-method callback interface; implementers decide what showpoint does.
 */
package com.lorvonix.moneybag.Interface;

public interface PointUpdate {
    public void showpoint();
}
