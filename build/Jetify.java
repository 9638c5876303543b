// Rewrites support-library references of an AAR to androidx (the served jetifier does the work).
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Config cfg = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor p = Processor.Companion.createProcessor3(cfg, false, false, true, false, false, null);
        p.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
