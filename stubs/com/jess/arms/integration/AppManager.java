// Stand-in for MVPArms (com.jess.arms, not served by any registry): the app-wide manager that presenters are handed; no caller uses a member of it.
package com.jess.arms.integration;

public class AppManager {
}
