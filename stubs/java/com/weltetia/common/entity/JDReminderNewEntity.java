// Stand-in for the absent in-house SDK: com.weltetia.common.entity.JDReminderNewEntity (one
// reminder for a coming event, e.g. a live show). Built with ReminderBuilder; stored by
// JDReminderNewUtils.
package com.weltetia.common.entity;

public class JDReminderNewEntity {

    private final String businessType;
    private final String businessName;
    private final String identificationId;
    private final String title;
    private final long startTime;
    private final String jump;

    private JDReminderNewEntity(ReminderBuilder builder) {
        this.businessType = builder.businessType;
        this.businessName = builder.businessName;
        this.identificationId = builder.identificationId;
        this.title = builder.title;
        this.startTime = builder.startTime;
        this.jump = builder.jump;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getIdentificationId() {
        return identificationId;
    }

    public String getTitle() {
        return title;
    }

    /** When the event starts, in milliseconds since the epoch. */
    public long getStartTime() {
        return startTime;
    }

    /** The jump (JSON string) that opens the event. */
    public String getJump() {
        return jump;
    }

    public static class ReminderBuilder {

        private final String businessType;
        private final String businessName;
        private final String identificationId;
        private final String title;
        private final long startTime;
        private final String jump;

        public ReminderBuilder(String businessType, String businessName, String identificationId, String title,
                               long startTime, String jump) {
            this.businessType = businessType;
            this.businessName = businessName;
            this.identificationId = identificationId;
            this.title = title;
            this.startTime = startTime;
            this.jump = jump;
        }

        public JDReminderNewEntity build() {
            return new JDReminderNewEntity(this);
        }
    }
}
