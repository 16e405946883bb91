/*
 * Posted by FollowButtonListener; it sets the item's isFollow flag and then calls the button's
 * follow method with that item.
 */
package com.jd.lib.jdlivelist.view.widget;

final class FollowButtonRunnable implements Runnable {
    final FollowButtonListener owner;

    FollowButtonRunnable(FollowButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag is set first, so the follow call below already sees the item as followed ("1").
        this.owner.button.item.isFollow = "1";
        this.owner.button.follow(this.owner.button.activity, this.owner.button.item);
    }
}
