/*
 * Holds the face-quality limits as plain public fields of a nested config object. Those fields are
 * filled from a JSON object by parse. The static instance is never created in this class, so it
 * stays null until some other code assigns it.
 */
package app.main.helper.face;

import org.json.JSONObject;

/**
 * Holds the face-quality thresholds that the launch screen reads from assets/quality_config.json.
 */
public final class QualityConfigManager {
    public static QualityConfigManager instance;

    /**
     * Set to null when the asset can't be read, which skips the face set-up.
     */
    public QualityConfig config = new QualityConfig();

    public static final class QualityConfig {
        public float blurness;
        public float brightness;
        public float brightnessMax;
        public float occlusionLeftEye;
        public float occlusionRightEye;
        public float occlusionNose;
        public float occlusionMouth;
        public float occlusionLeftContour;
        public float occlusionRightContour;
        public float occlusionChin;
        public int headPitch;
        public int headYaw;
        public int headRoll;

        /**
         * Each key is read with getDouble or getInt, which throw when a key is missing or not
         * numeric. The fields assigned before the failing key keep their new values, so a failed
         * parse can leave the object half filled.
         */
        public void parse(JSONObject json) throws Exception {
            blurness = (float) json.getDouble("blurness");
            brightness = (float) json.getDouble("brightness");
            brightnessMax = (float) json.getDouble("brightnessMax");
            occlusionLeftEye = (float) json.getDouble("occlusionLeftEye");
            occlusionRightEye = (float) json.getDouble("occlusionRightEye");
            occlusionNose = (float) json.getDouble("occlusionNose");
            occlusionMouth = (float) json.getDouble("occlusionMouth");
            occlusionLeftContour = (float) json.getDouble("occlusionLeftContour");
            occlusionRightContour = (float) json.getDouble("occlusionRightContour");
            occlusionChin = (float) json.getDouble("occlusionChin");
            // The head angles are integers, and getInt truncates a fractional value, so 12.7
            // becomes 12.
            headPitch = json.getInt("headPitch");
            headYaw = json.getInt("headYaw");
            headRoll = json.getInt("headRoll");
        }
    }
}
