/*
 * Answers Namaste_Astu's trackId and titleId with this track's raw audio and its title string.
 */
package com.tordatra.offlinee;

/** Player screen of its own track, built on Namaste_Astu. */
public class Omjaishivaomkara extends Namaste_Astu {
    @Override
    protected int trackId() {
        return R.raw.omjaishivaomkara;
    }

    @Override
    protected int titleId() {
        return R.string.Omjaishivaomkara;
    }
}
