/*
 * Answers Namaste_Astu's trackId and titleId with this track's raw audio and its title string.
 */
package com.tordatra.offlinee;

/** Player screen of its own track, built on Namaste_Astu. */
public class Jatatavigalajjala extends Namaste_Astu {
    @Override
    protected int trackId() {
        return R.raw.jatatavigalajjala;
    }

    @Override
    protected int titleId() {
        return R.string.Jatatavigalajjala;
    }
}
