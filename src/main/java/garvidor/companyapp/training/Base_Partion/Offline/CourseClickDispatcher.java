/*
 * One listener class serving two click actions of Act_Offline_Course; the mode fixed at
 * construction picks which static handler of that activity receives the clicked view.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

// Routes a click to Act_Offline_Course according to mode
public final class CourseClickDispatcher implements android.view.View.OnClickListener {

    public final int mode;
    public final Act_Offline_Course course;

    public CourseClickDispatcher(Act_Offline_Course course, int mode) {
        this.mode = mode;
        this.course = course;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Only 0 means expand; every other value, negative ones included, goes to the back
        // handler.
        switch (mode) {
            case 0:
                Act_Offline_Course.invokeExpandClick(course, v);
                break;
            default:
                Act_Offline_Course.invokeBackClick(course, v);
                break;
        }
    }
}
