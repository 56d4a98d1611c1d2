/*
 * Reads an animation-list XML raw resource into AnimationFrame objects and its oneshot flag. The
 * constructor feeds the resource stream to a pull parser, passes the parser to parseFrames, and
 * stores the returned list in frames; parseFrames sets oneShot while it reads the root tag.
 * XmlPullParser or IO exceptions are printed and leave frames empty, and the stream is closed
 * either way.
 */
package app.animation2;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AnimationListLoader extends AnimationSource {
    public ArrayList frames = new ArrayList();
    public boolean oneShot = false;

    public AnimationListLoader(Context context, int resId) {
        int[] resIds = new int[]{resId};
        ArrayList frames = new ArrayList();

        XmlPullParser parser = Xml.newPullParser();
        int resId_xml = resIds[0];
        InputStream inputStream = context.getResources().openRawResource(resId_xml);

        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, "UTF-8");
            // nextTag moves to the root element so that parseFrames can require it to be
            // animation-list.
            parser.nextTag();
            frames.addAll(parseFrames(context, parser));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.frames = frames;
    }


    public final ArrayList parseFrames(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList frames = new ArrayList();

        parser.require(XmlPullParser.START_TAG, null, "animation-list");

        if (parser.getName().equals("animation-list")) {
            // Namespace processing is off, so the attribute is looked up by its literal prefixed
            // name; oneshot="true" sets oneShot to true, and a missing attribute keeps false.
            String attributeValue = parser.getAttributeValue(null, "android:oneshot");
            if (attributeValue != null) {
                this.oneShot = Boolean.parseBoolean(attributeValue);
            }
        }

        // Walks every remaining event to the document end; only item start tags produce frames,
        // kept in document order.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            AnimationFrame frame = null;

            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                parser.require(XmlPullParser.START_TAG, null, "item");
                if (!parser.getName().equals("item")) {
                    throw new IOException();
                }

                String drawableName = parser.getAttributeValue(null, "android:drawable");
                String durationMsStr = parser.getAttributeValue(null, "android:duration");
                // strip the "@drawable/" prefix to get the resource name
                drawableName = drawableName.substring(10);
                // getIdentifier returns 0 when no drawable with that name exists in the app
                // package, which aborts the parse through an IOException.
                int drawableResId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                if (drawableResId == 0) {
                    throw new IOException();
                }

                int durationMs = Integer.parseInt(durationMsStr);
                frame = new AnimationFrame(drawableResId, durationMs);
                frames.add(frame);
            }
        }

        return frames;
    }
}
