/*
 * Signs a user in by e-mail and password, or moves to sign-up. onCreate must run first, because it
 * sets up the auth instance, the users reference, the clock, the progress dialog and the two input
 * fields that onClick and the completion listener rely on. On a login press with both fields
 * filled, the progress dialog is shown and the sign-in task's completion goes to
 * LoginCheckListener, which gets this activity. If either field is empty, a dialog is inflated
 * instead.
 */
package com.mivitix.torsanor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import app.torsanor.screens.LoginCheckListener;

import java.util.Calendar;

/**
 * Launcher. Signs the user in and hands the result to LoginCheckListener, which reads the fields
 * below.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Taken from FirebaseAuth.getInstance() once in onCreate and reused for every sign-in attempt.
     */
    public FirebaseAuth auth;
    public f.e.d.t.f_2 usersReference;
    public Calendar calendar;
    public ProgressDialog progressDialog;
    // 1 when opened from sign-up (the "user" extra), so the first sign-in creates the record
    public int userType;
    public TextInputEditText emailField, passwordField;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        auth = FirebaseAuth.getInstance();
        usersReference = f.e.d.t.h_2.a().b("users");
        calendar = Calendar.getInstance();
        // An absent "user" extra gives 0, which is the value a plain launch or an intent with no
        // extras leaves here.
        userType = getIntent().getIntExtra("user", 0);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("We are signing you in.");

        emailField = findViewById(R.id.edtEmail);
        passwordField = findViewById(R.id.edtPassword);
    }

    /**
     * Picks the action by the id of the pressed view. Ids other than login and sign_up fall
     * through the switch and do nothing.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.login: {
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                // The service refuses empty values, so an empty field only shows the info dialog.
                if (!email.equals("") && !password.equals("")) {
                    progressDialog.show();
                    auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new LoginCheckListener(this));
                } else {
                    // The content root is passed only so the inflated view gets layout parameters.
                    // attachToRoot is false, so the view belongs to the dialog alone.
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.register_info_dialog, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    builder.setView(dialogView);
                    // Each empty-field press builds a new dialog and overwrites this field, which
                    // then refers to the latest one.
                    dialog = builder.create();
                    dialog.show();
                }
            } break;
            case R.id.sign_up: {
                // This activity is not finished here, so Back from sign-up returns to sign-in.
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            } break;
        }
    }
}
