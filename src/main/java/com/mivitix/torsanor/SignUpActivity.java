/*
 * Collects a name, email, mobile number and a password typed twice, checks them, and asks Firebase
 * Authentication to create the account. onCreate checks the layout, gets the FirebaseAuth
 * instance, prepares the progress dialog and finds the five input fields; onClick reads those
 * fields when SignUp is tapped. The account call is asynchronous: the progress dialog is shown
 * first, and SignUpAccountListener is given this activity with the name, email and mobile for when
 * the task completes. The sign_in button goes to LoginActivity instead.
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

import app.torsanor.screens.SignUpAccountListener;

public class SignUpActivity extends AppCompatActivity {


    public FirebaseAuth auth;
    /**
     * Created in onCreate but shown only once a sign-up request is sent.
     */
    public ProgressDialog progressDialog;
    public TextInputEditText nameField,emailField, mobileField,passwordField,confirmPasswordField;
    /**
     * The most recent warning dialog; each failed check replaces it with a new one.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // The layout is inflated once more only to verify that it holds every required view.
        View view = getLayoutInflater().inflate(R.layout.activity_sign_up, null, false);
        requireView(view, R.id.SignUp);
        requireView(view, R.id.create_account);
        requireView(view, R.id.dialogLogin);
        requireView(view, R.id.edtCPassword);
        requireView(view, R.id.edtEmail);
        requireView(view, R.id.edtFname);
        requireView(view, R.id.edtMobile);
        requireView(view, R.id.edtPassword);
        requireView(view, R.id.sign_in);
        requireView(view, R.id.tilCPassword);
        requireView(view, R.id.tilEmail);
        requireView(view, R.id.tilFname);
        requireView(view, R.id.tilMobile);
        requireView(view, R.id.tilPassword);

        auth = FirebaseAuth.getInstance();

        f.e.d.t.h_2.a().b("users");


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("We are creating new account.");

        // These lookups use the content set by setContentView, not the copy checked above, so
        // onClick reads the fields that are on screen.
        nameField = findViewById(R.id.edtFname);
        emailField = findViewById(R.id.edtEmail);
        mobileField = findViewById(R.id.edtMobile);
        passwordField = findViewById(R.id.edtPassword);
        confirmPasswordField =  findViewById(R.id.edtCPassword);

    }

    // Looks up a view the inflated layout must contain, failing like a view binding does.
    private static View requireView(View root, int id) {
        View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    public void onClick(View view) {

        switch (view.getId()){
            case R.id.SignUp: {


                // A field holding only spaces counts as filled. The confirmation is not in this
                // list, but since it must equal a non-empty password, it cannot be empty either.
                if (!nameField.getText().toString().equals("") && !emailField.getText().toString().equals("") && !mobileField.getText().toString().equals("") && !passwordField.getText().toString().equals("")) {

                    if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        // Inflated against the content view without attaching, so the dialog
                        // layout gets its parent's layout params but stays detached until setView.
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.password_not_match_dialog, viewGroup, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

                        builder.setView(dialogView);
                        dialog = builder.create();
                        dialog.show();
                    } else {

                        String name = nameField.getText().toString();
                        String email = emailField.getText().toString();
                        String mobile = mobileField.getText().toString();
                        String password = passwordField.getText().toString();

                        // Shown before the request because createUserWithEmailAndPassword returns
                        // at once and completes later.
                        progressDialog.show();


                        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new SignUpAccountListener(this,name,email,mobile));
                    }
                } else {

                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.register_info_dialog, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    builder.setView(dialogView);
                    dialog = builder.create();
                    dialog.show();
                }
            } break;
            case R.id.sign_in: {
              Intent signIn = new Intent(SignUpActivity.this,LoginActivity.class);
              startActivity(signIn);
              // finishAffinity closes this activity and those below it in the task with the same
              // affinity, so Back from the login screen does not return here.
              finishAffinity();
            } break;
        }

    }


}
