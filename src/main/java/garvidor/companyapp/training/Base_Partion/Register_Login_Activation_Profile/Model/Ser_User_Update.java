package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

// Gson model of the push-token answer (not read).
public class Ser_User_Update {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
