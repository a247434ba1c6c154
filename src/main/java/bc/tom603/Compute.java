package bc.tom603;

/**
 * Computes the R rating and its MOS score from fixed terminal and noise defaults plus the delay,
 * impairment and loss values passed to the constructor.
 */
public class Compute {
    double T; //one-way delay

    //Inputs for R computation
    double SLR = 8;//Sending Loudness Rating
    double RLR = 2;//Receiving Loudness Rating
    double STMR = 15;//Sidetone Masking Rating
    double LSTR = 18;//Listener Sidetone Rating
    double Ds = 3;//D-value of telephone, Send side
    double Dr = 3;//D-value of telephone, Receive side
    double TELR = 65;//Talker Echo Loudness Rating
    double WEPL = 110;//Weighted Echo Path Loss
    double Tr; //Round-Trip Delay in a 4-wire Loop
    double Ta; //Absolute Delay in echo-free connections
    double qdu = 1;//Number of Quantization Distortion Units
    double Ie; //equipment impairment
    double[] Ie_array; //equipment impairment for G113 - tandem 
    double Nc = -70; //Circuit noise referred to 0 dBr-point
    double Nfor = -64;//Noise floor at the receive side
    double Ps = 35;//Room Noise at the Send side
    double Pr = 35;//Room Noise at the Receive side
    double A; //Advantage factor
    /**
     * Derived from the defaults above (8 + 2 = 10); the constructor sets it again.
     */
    double OLR = SLR + RLR; //Overall Loudness Rating
    double BurstR; //Burst ratio
    double Ppl; //Packet-loss probability
    double Bpl; //packet-loss robustness factor
    
    boolean tandem = false;
    
    /**
     * Always puts the object in tandem mode, so computeR sums every entry of Ie and never reads
     * the scalar Ie field. An empty Ie array gives no impairment term at all.
     */
    public Compute(double T, double[] Ie, double Bpl, double Ppl, double BurstR, double A){
        this.T = T;
        this.Bpl = Bpl;
        this.Ppl = Ppl;
        this.BurstR = BurstR;
        this.A = A;
        // Overwrites the default of 18 with 15 + 3 = 18; changing STMR or Dr now changes LSTR too.
        LSTR = STMR + Dr;
        Ta = T;
        // The round trip is twice the one-way delay: T = 150 gives Tr = 300.
        Tr = 2 * T;
        OLR = SLR + RLR;
        // The input is copied element by element, so later changes to the caller's array do not
        // affect this object.
        Ie_array = new double[Ie.length];
                
        for(int i = 0; i < Ie_array.length; i++){
            Ie_array[i] = Ie[i];
        }
        tandem = true;
    }
    
    public double computeR(){
        //Pre, Nor and Nos computation 
        double Nfo, Pre, Nor, Nos, No;
        Nfo = Nfor + RLR;
        Pre = Pr + 10.0 * Math.log10(1.0 + Math.pow(10.0, ((10.0 - LSTR)/ 10.0)));
        Nor = RLR - 121.0  + Pre + 0.008 * Math.pow((Pre - 35.0),2.0);
        Nos = Ps - SLR - Ds - 100.0 + 0.004 * Math.pow((Ps - OLR - Ds - 14.0), 2.0);
        No = 10.0 * Math.log10(Math.pow(10.0, (Nc / 10.0)) + Math.pow(10.0, (Nos/10.0)) + Math.pow(10.0,(Nor/10.0)) + Math.pow(10.0,(Nfo/10.0)));
        
        //Ro computation
        double Ro = 15.0 - 1.5 * (SLR + No);
        
        //Is computation
        double Q, G, Z, Y;
        Q = 37.0 - 15.0 * Math.log10(qdu);
        G = 1.07 + 0.258 * Q + (0.0602 * Math.pow(Q,2.0));
        Z = 46.0 / 30.0 - G / 40.0;
        Y = (Ro - 100.0) / 15.0 + 46.0 / 8.4 - G / 9.0;
        double Iq = 15.0 * Math.log10(1.0 + Math.pow(10.0, Y) + Math.pow(10.0, Z));
        double STMRo = -10.0 * Math.log10(Math.pow(10.0, (-STMR / 10.0)) + Math.exp(-T/4.0)*Math.pow(10.0, (-TELR / 10.0)));
        double Ist = 12.0*Math.pow((1.0+Math.pow((STMRo-13.0)/6.0,8.0)),Math.pow(8.0,-1.0));
               Ist -= 28.0*Math.pow((1.0+Math.pow((STMRo+1.0)/19.4,35.0)),Math.pow(35.0,-1.0));
               Ist = Ist - 13.0*Math.pow((1.0+Math.pow((STMRo-3.0)/33.0,13.0)),Math.pow(13.0,-1.0)) + 29.0;
        double Xolr = OLR + 0.2*(64.0 + No- RLR);
        double Iolr = 20.0 * (Math.pow((1.0+Math.pow(Xolr/8.0,8.0)),Math.pow(8.0,-1.0)) - Xolr/8.0);
        double Is = Iolr + Ist + Iq;
        
        //Id computation
        double Id;
        // Base-2 logarithm of Ta/100; Ta = 200 gives X = 1. Ta of 0 or less gives a non-finite X,
        // but X is only used when Ta > 100.
        double X = Math.log(Ta/100.0) / Math.log(2.0);
        double Idd = 0.0;
        // The delay impairment stays 0 up to 100 ms of absolute delay.
        if(Ta > 100.0)
            Idd = 25.0*(Math.pow((1.0+Math.pow(X,6.0)),Math.pow(6.0,-1.0)) - 3.0*Math.pow((1.0+Math.pow(X/3.0,6.0)),Math.pow(6.0,-1.0)) + 2.0);
        double Rle = 10.5*(WEPL+7.0)*Math.pow((Tr+1.0),-0.25);
        double Idle = (Ro-Rle)/2.0 + Math.sqrt(Math.pow((Ro-Rle),2.0)/4.0 + 169.0);
        double TERV = TELR-40.0*Math.log10((1.0+T/10.0)/(1.0+T/150.0))+6*Math.exp(-0.3*Math.pow(T, 2.0));
        double Re = 80.0 + 2.5*(TERV-14.0);
        double Roe = -1.5*(No-RLR);
        double Idte = ((Roe-Re)/2.0 + Math.sqrt(Math.pow((Roe-Re),2.0)/4.0 + 100.0) - 1.0)*(1.0 - Math.exp(-T));
        double TERVs = TERV + Ist/2.0;
        double Idtes = Math.sqrt(Math.pow(Idte,2.0) + Math.pow(Ist,2.0));
        
        // The sidetone variants are chosen only after both base values exist, because each one is
        // built from the base value plus Ist.
        if(STMR < 9.0)
            TERV = TERVs;
       
        if(STMR > 20.0)
            Idte = Idtes;
        
        Id = Idte + Idle + Idd;
        
        double Ie_eff = 0.0;
        
        if(!tandem){
            // Each impairment rises toward 95 as Ppl grows. With Ppl = 0 it stays at Ie, unless
            // Bpl is also 0, which divides 0 by 0 and gives NaN.
            Ie_eff = Ie + (95.0 - Ie)*(Ppl/(Ppl/BurstR + Bpl));
        }
        else{
            for(int i = 0; i < Ie_array.length; i++){
                // The terms for all stages in the chain are added, so each extra stage lowers R.
                Ie_eff += Ie_array[i] + (95.0 - Ie_array[i])*(Ppl/(Ppl/BurstR + Bpl));
            }
        }
        
        return Ro - Is - Id - Ie_eff + A;
    }
    
    /**
     * Maps R to a score from 1 to 4.5. For example, R = 93.2 gives about 1 + 3.262 + 0.147 = 4.41.
     */
    public double computeMOS(double R){
        double MOS = 1;
        if(R < 0.0)
            MOS = 1;
        else if(R >= 0.0 && R <= 100.0)
            MOS = 1 + 0.035 * R + R * (R - 60) * (100 - R) * 7 * Math.pow(10, -6);
        else if(R > 100.0)
            MOS = 4.5;
        
        return MOS;
    }
    
}
