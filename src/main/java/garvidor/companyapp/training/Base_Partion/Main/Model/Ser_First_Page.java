/*
 * Read-only holder for the home response: a settings object, counts, a wallet value kept as a
 * String, and current_time as a long; missing numbers parse as zero and missing objects as null.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of the home data (getDataHome).
public class Ser_First_Page {
    private Obj_Settings settings;
    private int forum_count;
    private int channel_count;
    private long current_time;
    private String wallet;
    private int message_count;

    public Obj_Settings getSettings() {
        return settings;
    }

    public int getForum_count() {
        return forum_count;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public String getWallet() {
        return wallet;
    }

    public int getMessage_count() {
        return message_count;
    }
}
