/*
 * Firebase ObjectEncoder turning a rollout assignment into named fields on the given context,
 * which decides the output format.
 */
package app.rollouts;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes a RolloutAssignment's five fields under their own names.
 */
public final class RolloutAssignmentEncoder implements ObjectEncoder<RolloutsEncoderConfig> {
    /**
     * Holds no state, so one shared instance serves every encode.
     */
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    @Override
    public void encode(RolloutsEncoderConfig value, ObjectEncoderContext context) throws IOException {
        // Precondition: value must be a RolloutAssignment; any other RolloutsEncoderConfig throws
        // ClassCastException here.
        RolloutAssignment assignment = (RolloutAssignment) value;
        context.add("rolloutId", assignment.rolloutId);
        context.add("variantId", assignment.variantId);
        context.add("parameterKey", assignment.parameterKey);
        context.add("parameterValue", assignment.parameterValue);
        context.add("templateVersion", assignment.templateVersion);
    }
}
