/*
 * Declares the platform hooks the game calls for ads, sign-in, leaderboard score submission, wall
 * posts, sharing a score and preloading.
 */
package com.zalnelin.crayondash.resources;

public interface Addons
{
    public void showAds(boolean show);

    public boolean getSignedInGPGS();
    public void loginGPGS();
    public boolean submitScoreGPPS(int score, boolean increment);
    public void getLeaderboardGPGS();
    public void postMessageOnWall(String msg);
    public void preLoading();
    public void share(int score);

}
