// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.comment.CommentNetEntity, the
// source description of a comment thread that is handed (as a Parcelable) to the comment views/pages.
// Field names follow CommentDialog's parameter names; it only carries the values.
package com.weltetia.common.widget.custom.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentNetEntity implements Parcelable {

    public String sourceId;
    public String sourceName;
    public String sourceIcon;
    public String title;
    /** Tag of the comment view; comment events carry it back (CommentEntity.soleTag). */
    public String soleTag;
    public int type;
    public String callerTag;
    public String workType;

    public static CommentNetEntity getCommentNetEntity(String sourceId, String sourceName, String sourceIcon, String title,
                                                       String soleTag, int type, String callerTag, String workType) {
        CommentNetEntity entity = new CommentNetEntity();
        entity.sourceId = sourceId;
        entity.sourceName = sourceName;
        entity.sourceIcon = sourceIcon;
        entity.title = title;
        entity.soleTag = soleTag;
        entity.type = type;
        entity.callerTag = callerTag;
        entity.workType = workType;
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeString(sourceName);
        dest.writeString(sourceIcon);
        dest.writeString(title);
        dest.writeString(soleTag);
        dest.writeInt(type);
        dest.writeString(callerTag);
        dest.writeString(workType);
    }

    public static final Creator<CommentNetEntity> CREATOR = new Creator<CommentNetEntity>() {
        @Override
        public CommentNetEntity createFromParcel(Parcel in) {
            return getCommentNetEntity(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public CommentNetEntity[] newArray(int size) {
            return new CommentNetEntity[size];
        }
    };
}
