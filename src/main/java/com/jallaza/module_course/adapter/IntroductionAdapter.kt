/*
 * Renders a course introduction as a RecyclerView list of header, synopsis, content, courseware
 * and lecturer rows, each row chosen by the string type of an IntroductionVO. setData marks one
 * courseware row as playing and refills the list, getItemViewType maps each type string to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder to
 * one bind method per type. Tapping a courseware row's play area moves the playing mark in
 * changeStatus, notifies the WareClickListener, and stores the row in LastPosition so that the
 * next tap can refresh the old row. Tapping a lecturer row opens a detail screen through ARouter.
 */
package com.jallaza.module_course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.example.module_course.R
import com.jallaza.lib.constant.ConfigConstants
import com.jallaza.lib.utils.GlideUtils
import com.jallaza.module_course.bean.CourseWare
import com.jallaza.module_course.vo.IntroductionVO
import com.jallaza.module_course.vo.Ware

/**
 * mData is the list that every bind reads from. setData clears and refills this same list object
 * in place.
 */
class IntroductionAdapter(private val mData: ArrayList<IntroductionVO>,
                          private val context: Context,
                          private val listener: WareClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view type ids returned by getItemViewType; onCreateViewHolder and
     * onBindViewHolder switch on the same values.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_SYNOPSIS = 1
        const val TYPE_CONTENT = 2
        const val TYPE_WARE = 3
        const val TYPE_LECTURER = 4
    }

    /**
     * Called after a courseware row's play area is tapped, once changeStatus has already moved the
     * playing mark to that row.
     */
    interface WareClickListener {
        fun onWareClick(ware: Ware?)
    }

    /**
     * Holds the index of the row currently marked as playing, so changeStatus can refresh that row
     * when a different one is tapped.
     */
    private var LastPosition = 0
    /**
     * With playPosition -1, the first row holding a ware is marked as playing: for rows header,
     * synopsis, ware, ware, row 2 is marked and LastPosition becomes 2. Otherwise the given row is
     * marked, and it must hold a ware or the !! throws. If no row has a ware, LastPosition keeps
     * its previous value, and isPlay flags already set in data are left as they are.
     */
    fun setData(data: List<IntroductionVO>, playPosition: Int) {
        if (playPosition == -1) {
            for (i in data.indices) {
                val ware = data[i].ware
                if (ware != null) {
                    LastPosition = i
                    ware.isPlay = true
                    break
                }
            }
        } else {
            LastPosition = playPosition
            data[playPosition].ware!!.isPlay = true
        }
        // notifyDataSetChanged rebinds every row, because no per-item change is worked out.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val vo = mData[position]
        // Any type string other than the four listed, including an unknown one, is shown as a
        // lecturer row.
        return when (vo.type) {
            "type_header" -> TYPE_HEADER
            "type_synopsis" -> TYPE_SYNOPSIS
            "type_content" -> TYPE_CONTENT
            "type_ware" -> TYPE_WARE
            else -> TYPE_LECTURER
        }
    }

    /**
     * Each view type gets its own layout and holder class. The bind methods cast the holder back
     * to that class, so this switch and the one in onBindViewHolder must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_HEADER -> {
                val header = LayoutInflater.from(parent.context).inflate(R.layout.course_introduction_header_layout,
                        parent, false)
                holder = HeaderHolder(header)
            }
            TYPE_SYNOPSIS -> {
                val synopsis = LayoutInflater.from(parent.context).inflate(R.layout.course_synopsis_layout,
                        parent, false)
                holder = SynopsisHolder(synopsis)
            }
            TYPE_CONTENT -> {
                val content = LayoutInflater.from(parent.context).inflate(R.layout.course_content_layout,
                        parent, false)
                holder = ContentHolder(content)
            }
            TYPE_WARE -> {
                val ware = LayoutInflater.from(parent.context).inflate(R.layout.course_ware_layout,
                        parent, false)
                holder = WareHolder(ware)
            }
            else -> {
                val lecturer = LayoutInflater.from(parent.context).inflate(R.layout.course_lecturer_layout,
                        parent, false)
                holder = LecturerHolder(lecturer)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * itemViewType is the value getItemViewType returned for this row, so the cast in each deal
     * method matches the holder created for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                dealHeader(holder, position)
            }
            TYPE_SYNOPSIS -> {
                dealSynopsis(holder, position)
            }
            TYPE_CONTENT -> {
                dealContent(holder, position)
            }
            TYPE_WARE -> {
                dealWare(holder, position)
            }
            else -> {
                dealLecturer(holder, position)
            }
        }
    }

    /**
     * A row whose header is null leaves tvHeader with whatever text the holder was last bound to;
     * the other deal methods act the same way for their sections.
     */
    private fun dealHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = holder as HeaderHolder
        val header = mData[position].header
        if (header != null) {
            headerHolder.tvHeader.text = header.title
        }
    }

    private fun dealSynopsis(holder: RecyclerView.ViewHolder, position: Int) {
        val synopsisHolder = holder as SynopsisHolder
        val synopsis = mData[position].synopsis
        if (synopsis != null) {
            synopsisHolder.tvSynopsis.text = synopsis.synopsis
        }
    }

    private fun dealContent(holder: RecyclerView.ViewHolder, position: Int) {
        val contentHolder = holder as ContentHolder
        val content = mData[position].content
        if (content != null) {
            contentHolder.tvContent.text = content.contentName
        }
    }

    /**
     * A playing row shows the playing icon in place of the number. index is zero-based, so index 0
     * is shown as "1".
     */
    private fun dealWare(holder: RecyclerView.ViewHolder, position: Int) {
        val wareHolder = holder as WareHolder
        val ware = mData[position].ware
        if (ware != null) {
            val index = ware.index
            val courseWare = ware.courseWare
            if (ware.isPlay) {
                wareHolder.ivPlaying.visibility = View.VISIBLE
                wareHolder.tvIndex.visibility = View.INVISIBLE
            } else {
                wareHolder.ivPlaying.visibility = View.INVISIBLE
                wareHolder.tvIndex.visibility = View.VISIBLE
            }
            wareHolder.tvIndex.text = (index + 1).toString()
            // tvIndex2 gets the same number but no visibility change here.
            wareHolder.tvIndex2.text=(index + 1).toString()
            wareHolder.tvWareName.text = courseWare.wareName
            // file types 1 and 10 show completion state and viewing time, all others the play percentage
            if (1 != courseWare.fileType && 10 != courseWare.fileType) {
                showVedioHour(wareHolder, courseWare)
            } else {
                showFileHour(wareHolder, courseWare)
            }
            // The listener is replaced on each bind and captures this bind's position.
            // changeStatus runs before LastPosition is updated, so it can still refresh the row
            // that was playing before.
            wareHolder.rlPlay.setOnClickListener {
                changeStatus(holder, position)
                listener.onWareClick(ware)
                LastPosition = position
            }
        }
    }

    /**
     * The course_play_hour text is formatted with hour, then a % sign is added after it. An hour
     * above zero uses the main colour; zero or less uses the grey text colour.
     */
    private fun showVedioHour(wareHolder: WareHolder, courseWare: CourseWare) {
        wareHolder.tvHour.visibility = View.VISIBLE
        wareHolder.documentHour.visibility = View.GONE
        val showString = wareHolder.itemView.resources.getString(R.string.course_play_hour)
        val hour = courseWare.hour
        var content = String.format(showString, hour)
        content = "$content%"
        wareHolder.tvHour.text = content
        if (hour > 0) {
            wareHolder.tvHour.setTextColor(context.resources.getColor(R.color.common_main_color))
        } else {
            wareHolder.tvHour.setTextColor(context.resources.getColor(R.color.common_text_9))
        }
    }

    /**
     * A completeState of 2 shows the finished text, and any other value shows the unfinished text.
     * viewingTime is formatted into course_ware_total_time.
     */
    private fun showFileHour(wareHolder: WareHolder, courseWare: CourseWare) {
        wareHolder.tvHour.visibility = View.GONE
        wareHolder.documentHour.visibility = View.VISIBLE
        if (2 == courseWare.completeState) {
            wareHolder.documentStatus.text = context.getString(R.string.course_ware_finish)
        } else {
            wareHolder.documentStatus.text = context.getString(R.string.course_ware_un_finish)
        }
        val viewingTime = courseWare.viewingTime
        wareHolder.documentTime.text = String.format(context.getString(R.string.course_ware_total_time), viewingTime)
    }

    /**
     * Sets isPlay to true only on the ware at position and to false on every other ware row, then
     * refreshes the previously playing row and the tapped row. If both are the same row, it is
     * notified twice.
     */
    private fun changeStatus(holder: RecyclerView.ViewHolder, position: Int) {
        for (i in mData.indices) {
            val vo = mData[i]
            if (vo.ware != null) {
                if (i == position) {
                    vo.ware!!.isPlay = true
                } else {
                    vo.ware!!.isPlay = false
                }
            }
        }
        notifyItemChanged(LastPosition)
        notifyItemChanged(position)
    }

    /**
     * The image URL is IMAGE_BASE_URL followed directly by filePath. The click opens the lecturer
     * detail route with the lecturer id passed as "id".
     */
    private fun dealLecturer(holder: RecyclerView.ViewHolder, position: Int) {
        val lecturerHolder = holder as LecturerHolder
        val lecturer = mData[position].lecturer
        if (lecturer != null) {
            GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL + lecturer.filePath, lecturerHolder.ivLecturer)
            lecturerHolder.tvLecturerName.text = lecturer.lecturerName
            lecturerHolder.tvOrg.text = lecturer.orgName
            lecturerHolder.tvLevel.text = lecturer.levelName
            lecturerHolder.tvRemark.text = lecturer.remark
            lecturerHolder.itemView.setOnClickListener {
                ARouter.getInstance().build("/lecturer/LectureDetailActivity").withString("id", lecturer.id).navigation()
            }
        }
    }

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHeader: TextView = itemView.findViewById(R.id.tvHeader)

    }

    private inner class SynopsisHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSynopsis: TextView = itemView.findViewById(R.id.tvSynopsis)

    }

    private inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)

    }

    /**
     * documentHour and its two texts are shown for file types 1 and 10, and tvHour for all other
     * types. showVedioHour and showFileHour each hide the group they don't use.
     */
    private inner class WareHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvIndex: TextView = itemView.findViewById(R.id.tvIndex)
        val  tvIndex2:TextView=itemView.findViewById(R.id.tvIndex2)
        val ivPlaying: ImageView = itemView.findViewById(R.id.ivPlaying)
        val tvWareName: TextView = itemView.findViewById(R.id.tvWareName)
        val tvHour: TextView = itemView.findViewById(R.id.tvHour)
        val rlPlay: RelativeLayout = itemView.findViewById(R.id.rlPlay)
        val rlPlay_tv: TextView = itemView.findViewById(R.id.rlPlay_tv)
        val documentHour: RelativeLayout = itemView.findViewById(R.id.documentHour)
        val documentStatus: TextView = itemView.findViewById(R.id.documentStatus)
        val documentTime: TextView = itemView.findViewById(R.id.documentTime)

    }

    private inner class LecturerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLecturer: ImageView = itemView.findViewById(R.id.ivLecturer)
        val tvLecturerName: TextView = itemView.findViewById(R.id.tvLecturerName)
        val tvOrg: TextView = itemView.findViewById(R.id.tvOrg)
        val tvLevel: TextView = itemView.findViewById(R.id.tvLevel)
        val tvRemark: TextView = itemView.findViewById(R.id.tvRemark)

    }
}
