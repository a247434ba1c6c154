/*
 * Builds a Swing window with six input fields, a Compute button, an Info button and a result
 * label, laid out two per row. Compute parses every field, splitting the Ie field into one value
 * per stage, builds a Compute from them and shows R and the MOS that Compute derives from that R.
 * If a field does not parse, the label shows a message naming that field instead. Info opens the
 * information window through Info.start, and main builds the window on the event dispatch thread.
 */
package bc.tom603;

/**
 * The main window: reads the values of a connection, shows its R rating and MOS, and opens the
 * programme information.
 */
public class Main extends javax.swing.JFrame {

    public Main() {
        initComponents();
    }

    private void initComponents() {

        // Zero rows lets the grid grow downward in two columns, so each label sits beside its
        // field; the buttons take the seventh row and the result label the first cell of the
        // eighth.
        jPanel1 = new javax.swing.JPanel(new java.awt.GridLayout(0, 2, 5, 5));
        // The fields start with the G.107 default values.
        tField = new javax.swing.JTextField("0", 10);
        ieField = new javax.swing.JTextField("0", 10);
        bplField = new javax.swing.JTextField("1", 10);
        pplField = new javax.swing.JTextField("0", 10);
        burstRField = new javax.swing.JTextField("1", 10);
        aField = new javax.swing.JTextField("0", 10);
        computeButton = new javax.swing.JButton("Compute");
        infoButton = new javax.swing.JButton("Info");
        resultLabel = new javax.swing.JLabel(" ");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("ITU-T G.107 R-factor computation programme");

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.add(new javax.swing.JLabel("T, one-way delay (ms)"));
        jPanel1.add(tField);
        jPanel1.add(new javax.swing.JLabel("Ie of each stage (G.113 tandem)"));
        jPanel1.add(ieField);
        jPanel1.add(new javax.swing.JLabel("Bpl, packet-loss robustness"));
        jPanel1.add(bplField);
        jPanel1.add(new javax.swing.JLabel("Ppl, packet-loss probability (%)"));
        jPanel1.add(pplField);
        jPanel1.add(new javax.swing.JLabel("BurstR, burst ratio"));
        jPanel1.add(burstRField);
        jPanel1.add(new javax.swing.JLabel("A, advantage factor"));
        jPanel1.add(aField);
        jPanel1.add(computeButton);
        jPanel1.add(infoButton);
        // The result label is added last and the fields go in T, Ie, Bpl, Ppl, BurstR, A order;
        // MainTest depends on both orders to find them.
        jPanel1.add(resultLabel);

        computeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                computeButtonActionPerformed(evt);
            }
        });
        infoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Info.start();
            }
        });

        getContentPane().add(jPanel1);
        pack();
        // Runs after pack so the final size is known; a null argument centres the window on the
        // screen.
        setLocationRelativeTo(null);
    }

    private void computeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Ie holds one number for each stage, separated by commas or spaces.
            String[] stages = ieField.getText().trim().split("[,\\s]+");
            double[] Ie = new double[stages.length];
            for (int i = 0; i < stages.length; i++) {
                Ie[i] = number(stages[i], "Ie");
            }
            // Arguments are evaluated left to right, so after Ie the first bad field in the order
            // T, Bpl, Ppl, BurstR, A is the one named.
            Compute compute = new Compute(number(tField.getText(), "T"), Ie,
                    number(bplField.getText(), "Bpl"), number(pplField.getText(), "Ppl"),
                    number(burstRField.getText(), "BurstR"), number(aField.getText(), "A"));
            double R = compute.computeR();
            // Locale.ROOT keeps the decimal point a '.' whatever the default locale, which the
            // text MainTest expects relies on.
            resultLabel.setText(String.format(java.util.Locale.ROOT, "R = %.2f   MOS = %.2f",
                    R, compute.computeMOS(R)));
        } catch (NumberFormatException e) {
            // Replaces any earlier result, so a stale R is never shown beside bad input.
            resultLabel.setText(e.getMessage());
        }
    }

    /**
     * Reads one value; the message of the exception names the value that is not a number.
     */
    private static double number(String text, String name) {
        try {
            // parseDouble ignores surrounding whitespace, so only the Ie field needs its own trim.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(name + " is not a number");
        }
    }

    public static void main(String args[]) {
        // Creates and shows the window on the event dispatch thread, where Swing components must
        // be built.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Main().setVisible(true);
            }
        });
    }
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField tField;
    private javax.swing.JTextField ieField;
    private javax.swing.JTextField bplField;
    private javax.swing.JTextField pplField;
    private javax.swing.JTextField burstRField;
    private javax.swing.JTextField aField;
    private javax.swing.JButton computeButton;
    private javax.swing.JButton infoButton;
    private javax.swing.JLabel resultLabel;
}
