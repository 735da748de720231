package androidx.activity;

import androidx.compose.ui.platform.w2_2;

import common.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import node.ViewConfigurationSetter;

import runtime.NodeComposer;
import runtime.NodeUpdater;

public final class r {
    public static long a(int epochBased) {
        if (epochBased == 1) {
            return 0L;
        }
        if (epochBased == 2) {
            return 1L;
        }
        if (epochBased == 3) {
            return 2L;
        }
        if (epochBased == 4) {
            return 3L;
        }
        if (epochBased == 5) {
            return 4L;
        }
        throw null;
    }

    public static NodeUpdater b(NodeComposer factory, w2_2 valueOrDefault, ViewConfigurationSetter setContent, NodeComposer findContentCaptureManager) {
        Util.updateNode(factory, valueOrDefault, setContent);
        factory.enableReuse();
        return new NodeUpdater<>(findContentCaptureManager);
    }

    public static String c(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static Map d(HashMap hashMap) {
        Map unmodifiableMap = Collections.unmodifiableMap(new HashMap(hashMap));
        return unmodifiableMap;
    }
}
