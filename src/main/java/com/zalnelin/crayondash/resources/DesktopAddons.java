/*
 * Implements every platform hook as a no-op, so the game runs without ads or online services, and
 * each boolean query returns false.
 */
package com.zalnelin.crayondash.resources;

public class DesktopAddons implements Addons
{
    public void showAds(boolean show) {}

    public boolean getSignedInGPGS() { return false; }
    public void loginGPGS() {}
    /**
     * This overload is outside the interface; the two-argument version the interface declares is
     * below.
     */
    public boolean submitScoreGPPS(int score) { return false; }
    public void getLeaderboardGPGS() {}

	@Override
	public void postMessageOnWall(String msg) {
	}

	@Override
	public void preLoading() {
	}

	@Override
	public void share(int score) {
	}

	@Override
	public boolean submitScoreGPPS(int score, boolean increment) {
		return false;
	}
}
