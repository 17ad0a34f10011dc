/*
 * While a group animates, its children are replaced by one placeholder row. The adapter keeps one
 * GroupAnimation per animating group, reports a single child of its own view type for that group,
 * and builds an AnimationRow that holds the real child views. A ValueAnimator moves the fraction
 * from 0 to 1 over 300 ms and relays out the row, whose height is fullHeight times the fraction
 * when expanding, or times one minus it when collapsing. Expanding opens the group at once and
 * lets the row grow. Collapsing keeps the group open while the row shrinks and closes it only when
 * the animation ends, after which the real children return.
 */
package com.alneren.wisdomtourbusiness.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can open and close with an animation: while a group
 * animates, its children are drawn in one row that grows from nothing (expand) or shrinks to
 * nothing (collapse). Its adapter must extend AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_DURATION = 300;
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Only an AnimatedExpandableListAdapter gets a link back to this view, which it needs to
        // close a group after a collapse animation. With any other adapter, the animated calls
        // become plain expand and collapse.
        if (adapter instanceof AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            this.adapter.listView = this;
        } else {
            this.adapter = null;
        }
    }

    /**
     * A group that is off the screen, or not yet laid out, opens at once.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        // The animation starts before expandGroup so the first getChildView call already sees it
        // and returns the growing row. A group that is already expanded only gets expandGroup,
        // which then returns false.
        if (adapter != null && !isGroupExpanded(groupPosition) && isGroupOnScreen(groupPosition)) {
            adapter.startAnimation(groupPosition, true);
        }
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        if (!isGroupExpanded(groupPosition)) {
            return false;
        }
        // With no animation adapter, or with the group scrolled out of view, the group closes at
        // once.
        if (adapter == null || !isGroupOnScreen(groupPosition)) {
            return collapseGroup(groupPosition);
        }
        // The group stays expanded for now. notifyDataSetChanged makes the list fetch its children
        // again, now as one shrinking row, and the end listener does the actual collapseGroup.
        adapter.startAnimation(groupPosition, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    private boolean isGroupOnScreen(int groupPosition) {
        // Only the group header's flat position is checked, so a group whose header is above the
        // first visible row counts as off screen even if its children are showing.
        int flatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        return flatPosition >= getFirstVisiblePosition() && flatPosition <= getLastVisiblePosition();
    }

    /**
     * One running animation: the fraction done and the row that shows it.
     */
    private static class GroupAnimation {
        final boolean expanding;
        float fraction = 0;
        /**
         * AnimationRow.onMeasure fills this in, so it stays 0 until the row has been measured.
         */
        int fullHeight = 0;
        AnimationRow row;

        GroupAnimation(boolean expanding) {
            this.expanding = expanding;
        }

        int currentHeight() {
            // For example, fullHeight 400 at fraction 0.25 gives 100 when expanding and 300 when
            // collapsing; the cast truncates any fraction of a pixel.
            return (int) (fullHeight * (expanding ? fraction : 1 - fraction));
        }
    }

    /**
     * Stacks a group's child views and shows as much of them as the animation has reached.
     */
    private static class AnimationRow extends ViewGroup {
        private final GroupAnimation animation;

        AnimationRow(Context context, GroupAnimation animation) {
            super(context);
            this.animation = animation;
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            // Children added without their own layout params get full width and wrap-content
            // height.
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int total = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                // A child with a fixed positive height keeps that height; any other child is
                // measured with an unbounded height so the row learns its natural size.
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                        lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                total += child.getMeasuredHeight();
            }
            // The full stacked height is stored on the shared GroupAnimation, but only the current
            // share is reported as the row's height, so children below the cut are clipped.
            animation.fullHeight = total;
            setMeasuredDimension(width, animation.currentHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Children are stacked at their full measured heights no matter how tall the row is;
            // the row's own bounds hide the rest.
            int top = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Entries are keyed by group position, and a group has an entry only while its animation
         * is current.
         */
        private final SparseArray<GroupAnimation> animations = new SparseArray<GroupAnimation>();
        private AnimatedExpandableListView listView;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Tells the adapter that the group's children changed or that it was opened without an
         * animation: any animation still running on the group is dropped.
         */
        public void notifyGroupExpanded(int groupPosition) {
            // Once the entry is removed, the group reports its real child count on the next data
            // change, and the old animator's end listener then does nothing.
            animations.remove(groupPosition);
        }

        private void startAnimation(final int groupPosition, boolean expanding) {
            final GroupAnimation animation = new GroupAnimation(expanding);
            // A new entry replaces any running one for the same group. The old animator keeps
            // running, but its end listener sees that it is no longer current and returns.
            animations.put(groupPosition, animation);
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    // Each frame only relays out the row; the list keeps seeing one child until
                    // the end.
                    animation.fraction = (Float) a.getAnimatedValue();
                    if (animation.row != null) {
                        animation.row.requestLayout();
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    // A later animation or notifyGroupExpanded may have replaced this one.
                    if (animations.get(groupPosition) != animation) {
                        return;
                    }
                    // Removing the entry first makes getChildrenCount return the real count again.
                    // A collapse then closes the group, and notifyDataSetChanged rebuilds the rows
                    // with the real children, or none.
                    animations.remove(groupPosition);
                    if (!animation.expanding && listView != null) {
                        listView.collapseGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                }
            });
            animator.start();
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // While a group animates it reports exactly one child, the AnimationRow, whatever its
            // real count.
            return animations.get(groupPosition) != null ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public int getChildTypeCount() {
            // The two view types stop the list from recycling an AnimationRow as a real child view
            // or the reverse: type 1 is the row and type 0 covers the real children.
            return 2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return animations.get(groupPosition) != null ? 1 : 0;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            GroupAnimation animation = animations.get(groupPosition);
            if (animation == null) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            // The list can hand the same row back as convertView on later passes, and reusing it
            // keeps the child views built for this animation.
            if (animation.row != null && animation.row == convertView) {
                return convertView;
            }
            AnimationRow row = new AnimationRow(parent.getContext(), animation);
            int count = getRealChildrenCount(groupPosition);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            // For example, in a list 600 px tall with children 250 px each, children are added at
            // running heights 0, 250 and 500, all at or below 600. The loop stops at 750, so three
            // children are added.
            int height = 0;
            // Children below the bottom of the list would not be seen: they are left out.
            for (int i = 0; i < count && height <= parent.getHeight(); i++) {
                // Each child is built fresh with no convertView, and isLastChild is passed just as
                // the real list would pass it.
                View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
                row.addView(child);
                // Each child is measured here only to total the height for the loop's stop test;
                // AnimationRow measures them again during layout.
                child.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, child.getLayoutParams().width),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += child.getMeasuredHeight();
            }
            // Storing the row on the animation lets each animator update relay it out and lets
            // later calls return it as convertView.
            animation.row = row;
            return row;
        }
    }
}
