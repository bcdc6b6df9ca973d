package com.mivanix.tickets.Act;

import android.app.Application;

public class Aplication extends Application {
    // address of the site that every request goes to
    public static String baseUrl = "http://localhost";
}
