package garvidor.companyapp.training.Base_Partion.Channel.Adapter;

import java.util.Locale;

/**
 * Channel message list helpers; only the time formatting is used (by the ticket voice rows).
 */
public class Adapter_Single_Channel {

    /** 3723000 ms gives "01:02:03", the form Adapter_Ticket_Single.getMillisecondsTime parses. */
    public static String convertMillisecondsToTimeFormated(long milliseconds) {
        long seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
