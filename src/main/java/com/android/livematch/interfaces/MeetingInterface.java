/*
 * Callback that hands the position of a clicked item to its listener.
 */
package com.android.livematch.interfaces;

public interface MeetingInterface {
    void onClickCallback(int position);
}
