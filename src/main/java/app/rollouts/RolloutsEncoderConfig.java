/*
 * When the class initializes, which happens before any RolloutAssignment is built, it registers
 * RolloutAssignmentEncoder in a new JsonEncoderBuilder for both this base type and
 * RolloutAssignment.
 */
package app.rollouts;

import app.encoding.JsonEncoderBuilder;

public abstract class RolloutsEncoderConfig {
    public static final int version;
    
    static {
        version = 0;
        JsonEncoderBuilder encoder = new JsonEncoderBuilder();
        Class<RolloutsEncoderConfig> type = RolloutsEncoderConfig.class;
        RolloutAssignmentEncoder assignmentEncoder = RolloutAssignmentEncoder.INSTANCE;
        encoder.registerEncoder(type, assignmentEncoder);
        encoder.registerEncoder(RolloutAssignment.class, assignmentEncoder);
    }
}
