package garvidor.companyapp.training.Base_Partion.Channel.Model;

/**
 * EventBus payload posted by PlayerService. type is "player_prepare" (prepareLoading),
 * "player_info" (currentTime and totalTime in ms), "player_status_icon" (icon "icon_play" or
 * "icon_pause") or "player_stoped".
 */
public class PlayerEvent {
    private final String type;
    private final boolean prepareLoading;
    private final long currentTime;
    private final long totalTime;
    private final String icon;

    public PlayerEvent(String type, boolean prepareLoading, long currentTime, long totalTime, String icon) {
        this.type = type;
        this.prepareLoading = prepareLoading;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public boolean isPrepareLoading() {
        return prepareLoading;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getIcon() {
        return icon;
    }
}
