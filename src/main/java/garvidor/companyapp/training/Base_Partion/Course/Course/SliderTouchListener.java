package garvidor.companyapp.training.Base_Partion.Course.Course;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;

/**
 * Touch listener of the percent screen's slider: hands each event to the screen's onSliderTouch.
 * The action code names the handler in the dispatcher style of the other click listeners.
 */
public final class SliderTouchListener implements View.OnTouchListener {

    public final Act_Training_Single_Percent activity;
    public final List<Obj_Slider> list;
    public final int action;

    public SliderTouchListener(Act_Training_Single_Percent activity, List<Obj_Slider> list, int action) {
        this.activity = activity;
        this.list = list;
        this.action = action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onSliderTouch(list, v, event);
    }
}
