package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import garvidor.companyapp.training.Component.PlainActivity;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_ReminderList extends PlainActivity {
}
