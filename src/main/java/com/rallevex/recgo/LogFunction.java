/*
 * Script function registered as "log". It evaluates its arguments through the state's evaluator
 * and writes them to the logger's E50 sink. The console and remote flags given at construction are
 * passed on every call.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends Df0 {
    public final km0 logger;
    public final boolean logToConsole;
    public final boolean logToRemote;

    public LogFunction(km0 logger, boolean logToConsole, boolean logToRemote) {
        super("log");
        this.logger = logger;
        this.logToConsole = logToConsole;
        this.logToRemote = logToRemote;
    }

    @Override
    public final Kf0 Á(o50 state, List list) {
        Object evaluator = state.Á;
        Sf0 result = Kf0.Á;
        bg0.í(1, "log", list);
        int size = list.size();
        km0 target = this.logger;
        // With one argument, that argument is the message, logged at level 3 with no extra values.
        if (size == 1) {
            ((E50) target.Ì).Å(3, ((Pm0) evaluator).à(state, (Kf0) list.get(0)).Ä(), Collections.emptyList(), this.logToConsole, this.logToRemote);
        } else {
            int levelCode = bg0.ì(((Pm0) evaluator).à(state, (Kf0) list.get(0)).Æ());
            // Maps the code from bg0.ì to a level: 2 gives 4, 3 gives 1, 5 gives 5, 6 gives 2, and
            // any other code gives 3. For example, code 3 logs at level 1.
            int level = levelCode != 2 ? levelCode != 3 ? levelCode != 5 ? levelCode != 6 ? 3 : 2 : 5 : 1 : 4;
            String message = ((Pm0) evaluator).à(state, (Kf0) list.get(1)).Ä();
            if (list.size() == 2) {
                ((E50) target.Ì).Å(level, message, Collections.emptyList(), this.logToConsole, this.logToRemote);
            } else {
                ArrayList arrayList = new ArrayList();
                // At most three extra values are kept, from indices 2 to 4. With seven arguments,
                // the last two are never evaluated.
                for (int i = 2; i < Math.min(list.size(), 5); i++) {
                    arrayList.add(((Pm0) evaluator).à(state, (Kf0) list.get(i)).Ä());
                }
                ((E50) target.Ì).Å(level, message, arrayList, this.logToConsole, this.logToRemote);
            }
        }
        // Returns Kf0.Á in every case, whatever was logged.
        return result;
    }
}
