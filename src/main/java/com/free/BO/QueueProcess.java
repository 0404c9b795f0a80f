/*
 * Carries the ordered Param objects built by ProcessUtil.propertiesProcess, together with the
 * column widths sylaVo needs to line up the content text.
 */
package com.free.BO;

import java.util.LinkedList;
import java.util.Queue;

public class QueueProcess {
    /**
     * Longest Param name in the queue, counting fields that are not in content too; shorter names
     * get padded to it.
     */
    private int maxParamLength;
    /**
     * Longest value among in-content Params, used to pad before an added value.
     */
    private int maxValueLength;
    private Queue queue = new LinkedList();
    private boolean contentEnabled;

    public int getMaxParamLength() {
        return maxParamLength;
    }

    public void setMaxParamLength(int maxParamLength) {
        this.maxParamLength = maxParamLength;
    }

    public Queue getQueue() {
        return queue;
    }

    public void setQueue(Queue queue) {
        this.queue = queue;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    public void setContentEnabled(boolean contentEnabled) {
        this.contentEnabled = contentEnabled;
    }

    public int getMaxValueLength() {
        return maxValueLength;
    }

    public void setMaxValueLength(int maxValueLength) {
        this.maxValueLength = maxValueLength;
    }
}
