/*
 * Lets a RecyclerView pass every touch it sees to a GestureDetector without consuming it. Row
 * gestures can then be detected while scrolling and the child views keep working.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class RowGestureTouchListener
    extends RecyclerView.SimpleOnItemTouchListener
{
    public final GestureDetector gestureDetector;

    public RowGestureTouchListener(GestureDetector gestureDetector)
    {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent)
    {
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the event to the RecyclerView and its rows.
        return false;
    }
}
