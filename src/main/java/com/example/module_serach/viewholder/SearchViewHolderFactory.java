/*
 * Maps an integer view type to a row layout and the holder that binds it; the class comment lists
 * which type is which. The adapter's view types must stay in step with these cases.
 */
package com.example.module_serach.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module_serach.R;

public class SearchViewHolderFactory {  //课程：0， 讲师：1， 专题：2， 培训班：3，课程库：4
    /**
     * Each layout is inflated against parent with attachToRoot false. The view picks up the
     * parent's layout params, and RecyclerView attaches the view itself.
     */
    public static BaseSearchItemHolder getSeachItemViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View coursesView = LayoutInflater.from(context).inflate(R.layout.search_course_item, parent, false);
                return new CourseSearchitemHolder(context, coursesView);
            }
            case 1: {
                View lectureView = LayoutInflater.from(context).inflate(R.layout.search_lecturer_item, parent, false);
                return new LectureSearchitemHolder(context, lectureView);
            }
            case 2: {
                // The thematic type reuses search_course_item because ThamticSearchitemHolder
                // looks up the same view ids as the course holder.
                View thematicView = LayoutInflater.from(context).inflate(R.layout.search_course_item, parent, false);
                return new ThamticSearchitemHolder(context, thematicView);
            }
            case 3: {
                View trainView = LayoutInflater.from(context).inflate(R.layout.search_train_item, parent, false);
                return new TrainSearchitemHolder(context, trainView);
            }
            case 4: {
                View libraryView = LayoutInflater.from(context).inflate(R.layout.search_library_item, parent, false);
                return new LibrarySearchitemHolder(context, libraryView);
            }
            // Any viewType outside 0 to 4 throws, so the adapter must report only these values.
            default:
                throw new IllegalStateException();
        }
    }


}
