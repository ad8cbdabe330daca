package com.example.admin.myk9mail.login;

/**
 * 搜索界面：实现它的界面打开时为搜索状态
 */
public interface Search {

    static void setActive(boolean active) {
        State.active = active;
    }

    final class State {
        static volatile boolean active;

        private State() {
        }
    }
}
